package com.valnenex.sdk.net.utilss.reflection;

import java.util.List;

/**
 * The class describes the type information.
 */

public class TypeDiscoverInfo {

    /** The class corresponding to the type. */
    public Class<?> parameterType;

    /** parameter name. */
    public String parameterName;

    /** Is it a generic type. */
    public boolean isGeneric;

    /** Generic types corresponding to the type. */
    public List<Class<?>> typeArgumentList;

    /** The class corresponding to the top-level type. */
    public TypeDiscoverInfo extra;
}
