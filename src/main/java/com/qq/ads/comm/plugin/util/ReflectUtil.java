/*
 * Wraps Java reflection so lookups and calls report failure as null or false instead of checked
 * exceptions. The usual chain is classForName, then getField or getMethod, then setFieldValue or
 * invokeMethod, and a null from one step makes the next return null or false. The isPublic flag
 * picks public lookup, which includes inherited members, or declared-only lookup of any
 * visibility. In invoke and set it also decides whether setAccessible is called. Only the
 * five-argument setFieldValue throws ReflectException.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {
    public static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e10) {
            LogUtil.debug(e10.toString(), new Object[0]);
            return null;
        }
    }

    /**
     * Needs an accessible no-argument constructor; access and instantiation failures print a trace
     * and return null.
     */
    public static Object newInstanceOf(Class cls) {
        if (cls != null) {
            try {
                return cls.newInstance();
            } catch (IllegalAccessException e10) {
                e10.printStackTrace();
            } catch (InstantiationException e11) {
                e11.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null result means failure, a void method, or a method that returned null. A null target
     * returns null without invoking, so static methods cannot be called through this.
     */
    public static Object invokeMethod(Object obj, Method method, boolean isPublic, Object... objArr) {
        if (obj != null && method != null) {
            try {
                if (!isPublic && !method.isAccessible()) {
                    method.setAccessible(true);
                }
                // Exceptions thrown by the invoked method arrive wrapped in
                // InvocationTargetException, are printed, and give null; IllegalArgumentException
                // from mismatched arguments is not caught.
                return method.invoke(obj, objArr);
            } catch (IllegalAccessException e10) {
                e10.printStackTrace();
            } catch (InvocationTargetException e11) {
                e11.printStackTrace();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object obj, Method method, Object... objArr) {
        return invokeMethod(obj, method, true, objArr);
    }

    /**
     * Throws one message when the field cannot be found and a different one when it cannot be set,
     * so it never returns false.
     */
    public static boolean setFieldValue(Class cls, String str, Object obj, boolean isPublic, Object obj2) throws ReflectException {
        Field field = getField(cls, str, isPublic);
        if (field == null) {
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[]{}, 128));
        }
        if (setFieldValue(field, obj, isPublic, obj2)) {
            return true;
        }
        throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 28));
    }

    public static boolean setFieldValue(Field field, Object obj, Object obj2) {
        return setFieldValue(field, obj, true, obj2);
    }

    public static boolean setFieldValue(Field field, Object obj, boolean isPublic, Object obj2) {
        // A null target returns false, so static fields cannot be set through this.
        if (field == null || obj == null) {
            return false;
        }
        try {
            if (!isPublic && !field.isAccessible()) {
                field.setAccessible(true);
            }
            field.set(obj, obj2);
            return true;
        } catch (IllegalAccessException e10) {
            e10.printStackTrace();
            return false;
        }
    }

    public static Field getField(Class cls, String str) {
        return getField(cls, str, true);
    }

    public static Field getField(Class cls, String str, boolean isPublic) {
        if (cls == null || TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // getField searches public fields of the class and its supertypes, while
            // getDeclaredField searches only this class but finds private members.
            return isPublic ? cls.getField(str) : cls.getDeclaredField(str);
        } catch (NoSuchFieldException e10) {
            e10.printStackTrace();
            return null;
        }
    }

    public static Method getMethod(Class cls, String str, Class... clsArr) {
        return getMethod(cls, str, true, clsArr);
    }

    /**
     * Same lookup rule as getField: a null class or an empty name returns null, and the parameter
     * types must match exactly.
     */
    public static Method getMethod(Class cls, String str, boolean isPublic, Class... clsArr) {
        if (cls == null || TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return isPublic ? cls.getMethod(str, clsArr) : cls.getDeclaredMethod(str, clsArr);
        } catch (NoSuchMethodException e10) {
            e10.printStackTrace();
            return null;
        }
    }

    public static class ReflectException extends Exception {
        public ReflectException(String msg) {
            super(msg);
        }
    }
}
