package com.valnenex.sdk.net.utilss.reflection;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Capable of discovering method parameter types and generic types.
 */
public class MethodParameterDiscover {

    /**
     * Discover method parameter types.
     *
     * @param method method
     * @return list of parameters
     * @see ReflectionUtils
     * @see java.lang.reflect.Method
     * @see java.lang.Class
     */
    public static List<TypeDiscoverInfo> discoverParameter(Method method) {
        // Uses generic parameter types, so parameterized types keep their arguments. Entries
        // follow declaration order, one per parameter; a no-argument method yields an empty list.
        Type[] paramTypeList = method.getGenericParameterTypes();

        List<TypeDiscoverInfo> lsRet = new ArrayList<>();
        for (Type paramType : paramTypeList) {
            TypeDiscoverInfo discoverInfo = ReflectionUtils.discoverType(paramType);
            lsRet.add(discoverInfo);
        }

        return lsRet;
    }

    /**
     * Discover method return types.
     *
     * @param method method
     * @return Method return type
     * @see ReflectionUtils
     * @see java.lang.reflect.Method
     * @see java.lang.Class
     */
    public static TypeDiscoverInfo discoverReturnType(Method method) {
        // Uses the generic return type so type arguments are kept; a void method still passes
        // through discoverType.
        Type returnType = method.getGenericReturnType();
        return ReflectionUtils.discoverType(returnType);
    }
}
