/*
 * Thin wrappers over Java reflection that look up classes, fields, methods and constructors by
 * name. Each method catches every exception, prints its stack trace and returns null, or in
 * setField simply returns, so a null result can mean either failure or a genuine null or void
 * result. Lookups use the getDeclared methods, which find only members declared on the named class
 * itself, not inherited ones.
 */
package com.ec.ke.shen;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
    public static Class<?> loadClass(ClassLoader classLoader, String className) {
        Class<?> cls = null;
        try {
            if (classLoader != null) {
                // Passing true initialises the class and runs its static initialisers; without a
                // loader, Class.forName uses the caller's class loader.
                cls = Class.forName(className, true, classLoader);
            } else {
                cls = Class.forName(className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cls;
    }

    public static Object invokeMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes, Object... args) {
        Object result = null;
        if (cls != null) {
            try {
                // setAccessible lets private methods run. The Class object itself is passed as the
                // receiver, which invoke ignores for static methods; an instance method fails
                // there and yields null.
                Method method = cls.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                result = method.invoke(cls, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Object getField(ClassLoader classLoader, Object instance, String className, String fieldName) {
        Object result = null;
        try {
            // Unlike the method helpers, no setAccessible call is made, so a field the caller
            // cannot access throws and null is returned; a class that fails to load also ends in
            // null.
            Field field = loadClass(classLoader, className).getDeclaredField(fieldName);
            result = field.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object invokeInstanceMethod(ClassLoader classLoader, Object instance, String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        Object result = null;
        // A null instance returns null at once, without loading the class.
        if (instance != null) {
            try {
                Class<?> cls = loadClass(classLoader, className);
                Method method = cls.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                result = method.invoke(instance, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Object getStaticField(ClassLoader classLoader, String className, String fieldName) {
        Object result = null;
        try {
            Class<?> cls = loadClass(classLoader, className);
            Field field = cls.getDeclaredField(fieldName);
            // static 字段的访问可以传入 null 作为实例对象
            result = field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object invokeStaticMethod(ClassLoader classLoader, String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        // If the class fails to load, invokeMethod receives null and returns null without trying.
        Class<?> cls = loadClass(classLoader, className);
        return invokeMethod(cls, methodName, parameterTypes, args);
    }

    public static Object newInstance(ClassLoader classLoader, String className, Class<?>[] parameterTypes, Object[] initargs) {
        Object result = null;
        try {
            Class<?> cls = loadClass(classLoader, className);
            Constructor<?> constructor = cls.getDeclaredConstructor(parameterTypes);
            result = constructor.newInstance(initargs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setField(ClassLoader classLoader, Object instance, String className, String fieldName, Object value) {
        try {
            Class<?> cls = loadClass(classLoader, className);
            Field field = cls.getDeclaredField(fieldName);
            field.set(instance, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
