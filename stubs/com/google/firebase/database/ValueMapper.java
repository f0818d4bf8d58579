/*
 * Both directions recurse node by node. toTree drops null children at each level, so a map or
 * object whose members are all null comes back null and its key is removed. convert copies a
 * matching map or value with copy before handing it out, so the caller never holds a map that is
 * inside the database.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the Realtime Database stand-in, with no public counterpart: turns the app's values into
 * the database's tree (key-sorted maps of String, Long, Double and Boolean, no empty maps) and tree
 * values back into the app's classes.
 */
final class ValueMapper {

    private ValueMapper() {
    }

    /**
     * Maps, lists (keys "0", "1", ...), plain values and objects by their public fields and bean
     * getters; ServerValue.TIMESTAMP becomes now. Whole doubles become longs.
     */
    static Object toTree(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        Map<String, Object> tree = new TreeMap<>();
        if (value instanceof Map) {
            if (ServerValue.TIMESTAMP.equals(value)) {
                // The placeholder becomes the device clock at the time of the write, whereas the
                // real database fills in the server's time.
                return now;
            }
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(tree, String.valueOf(entry.getKey()), toTree(entry.getValue(), now));
            }
        } else if (value instanceof Collection) {
            // Lists are stored as maps keyed "0", "1" and so on, and reading them back gives those
            // maps, unlike the real client, which returns a List for array-like keys.
            int index = 0;
            for (Object item : (Collection<?>) value) {
                put(tree, String.valueOf(index++), toTree(item, now));
            }
        } else {
            try {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        put(tree, field.getName(), toTree(field.get(value), now));
                    }
                }
                for (Method method : value.getClass().getMethods()) {
                    String property = propertyName(method);
                    if (property != null) {
                        put(tree, property, toTree(method.invoke(value), now));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Cannot read " + value.getClass().getName() + ": " + e);
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    private static void put(Map<String, Object> tree, String key, Object value) {
        if (value != null) {
            tree.put(key, value);
        }
    }

    /**
     * "name" for getName(), "online" for isOnline(); null for other methods.
     */
    private static String propertyName(Method method) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String property;
        if (name.startsWith("get") && name.length() > 3 && method.getReturnType() != void.class) {
            property = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            property = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }

    /**
     * A deep copy of a tree value.
     */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> tree = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            tree.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return tree;
    }

    @SuppressWarnings("unchecked")
    static <T> T toClass(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    /**
     * Numbers to the number type asked for; maps to objects of the class, through a no-argument
     * constructor and then, per key, a setter or else a field of that name. Keys with neither are
     * left out.
     */
    @SuppressWarnings("unchecked")
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
        }
        if (type.isInstance(value) || (type == boolean.class && value instanceof Boolean)) {
            return copy(value);
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Failed to convert a value of type " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                String key = entry.getKey();
                Method setter = setter(type, key);
                Field field = setter == null ? field(type, key) : null;
                if (setter != null) {
                    setter.invoke(object, convert(entry.getValue(), setter.getParameterTypes()[0]));
                } else if (field != null) {
                    field.set(object, convert(entry.getValue(), field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot make a " + type.getName() + " of " + value + ": " + e);
        }
    }

    private static Method setter(Class<?> type, String key) {
        String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1 && !Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    /**
     * The field of that name, in the class or a superclass, whatever its access; null when there
     * is none or it is static or final.
     */
    private static Field field(Class<?> type, String key) {
        for (Class<?> owner = type; owner != null; owner = owner.getSuperclass()) {
            try {
                Field field = owner.getDeclaredField(key);
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    return null;
                }
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
