/*
 * Builds a bean from a server answer. The text must parse as a JSON object, and then `convert`
 * walks it by the target class that `TypeDiscoverInfo` gives. Scalars are coerced, lists are
 * converted element by element, and beans are made with their no-argument constructor. Fields are
 * filled from matching keys, including fields declared in superclasses, and each field's generic
 * type comes from `ReflectionUtils`.
 */
package com.valnenex.sdk.net.utilss.json;

import com.valnenex.sdk.net.utilss.reflection.ReflectionUtils;
import com.valnenex.sdk.net.utilss.reflection.TypeDiscoverInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's JSON into the model beans: each key fills the bean field of the same name.
 * Keys without a field are skipped, fields without a key keep their default.
 */
public class JsonUtility {

    public static Object createStrongObjectFromJSON(TypeDiscoverInfo info, String json) throws Exception {
        // A null body raises `JSONException` instead of a `NullPointerException`. Text that is not
        // a JSON object, such as an array, also throws in the next line.
        if (json == null) {
            throw new JSONException("no JSON");
        }
        Object value = new JSONObject(json);
        return convert(info, value);
    }

    private static Object convert(TypeDiscoverInfo info, Object value) throws Exception {
        Class<?> type = info.parameterType;
        if (value == null || value == JSONObject.NULL) {
            // For a primitive target, null goes through as 0. An int becomes 0, and a boolean
            // becomes false because `parseBoolean("0")` is false.
            return type.isPrimitive() ? convert(info, 0) : null;
        }
        if (type == String.class) {
            // Any value becomes text; the number 5 becomes "5", and a nested object becomes its
            // JSON text.
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            // Numbers are cut toward zero, so 3.9 becomes 3. Text " 12 " becomes 12, but text such
            // as "abc" throws `NumberFormatException`.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
        }
        if (type == boolean.class || type == Boolean.class) {
            // Text gives true only for "true" in any case, so "1" or "yes" becomes false.
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        }
        if (List.class.isAssignableFrom(type)) {
            // Throws `ClassCastException` if the key holds something other than an array.
            JSONArray array = (JSONArray) value;
            TypeDiscoverInfo item = new TypeDiscoverInfo();
            // For `List<LoginInfo>` each element becomes a `LoginInfo`. A raw `List` keeps the
            // elements as JSON values, unconverted.
            item.parameterType = info.isGeneric ? info.typeArgumentList.get(0) : Object.class;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(item.parameterType == Object.class ? array.get(i) : convert(item, array.get(i)));
            }
            return list;
        }
        JSONObject object = (JSONObject) value;
        // Needs an accessible no-argument constructor. Bean classes without explicit constructors
        // have one by default.
        Object bean = type.newInstance();
        // Walks up through superclasses so inherited fields are filled too, stopping at `Object`.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields are never set. Fields whose key is absent keep their default
                // values.
                if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
                    continue;
                }
                // Needed because the bean fields are private.
                field.setAccessible(true);
                field.set(bean, convert(ReflectionUtils.discoverType(field.getGenericType()), object.get(field.getName())));
            }
        }
        return bean;
    }
}
