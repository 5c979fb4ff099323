/*
 * `discoverType` turns a field's generic type into the `TypeDiscoverInfo` that
 * `JsonUtility.convert` steers by. It gives the class, a generic flag, and the argument classes.
 */
package com.valnenex.sdk.net.utilss.reflection;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReflectionUtils {

    /**
     * Describes a type: its class, and for a parameterized type such as List&lt;LoginInfo&gt; the
     * classes of its type arguments.
     */
    public static TypeDiscoverInfo discoverType(Type type) {
        TypeDiscoverInfo info = new TypeDiscoverInfo();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            // For `List<LoginInfo>` this records `List`, and the loop below records `LoginInfo`.
            info.parameterType = (Class<?>) parameterized.getRawType();
            info.isGeneric = true;
            info.typeArgumentList = new ArrayList<>();
            for (Type argument : parameterized.getActualTypeArguments()) {
                // A nested argument is reduced to its raw class. `List<List<String>>` records
                // `List` as its argument and loses `String`. A wildcard or type variable fails
                // this cast.
                info.typeArgumentList.add((Class<?>) (argument instanceof ParameterizedType
                        ? ((ParameterizedType) argument).getRawType() : argument));
            }
        } else {
            // Expects a plain class; any other kind of type fails this cast with
            // `ClassCastException`.
            info.parameterType = (Class<?>) type;
        }
        return info;
    }
}
