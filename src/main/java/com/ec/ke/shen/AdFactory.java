package com.ec.ke.shen;

import android.content.Context;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECEntry;

public class AdFactory {

    private static final String PACKAGE_FORMAT = "com.ec.union.%s.%s";

    public static IECAd createAd(Context context, String name, ECAdType adType) {
        if (null == context || Ut.isStringEmpty(name) || null == adType) {
            return null;
        }
        String className = formatClassName(name, adType.getAdType());
        return (IECAd) Ut.newInstance(context.getClassLoader(), className, new Class<?>[0], new Object[0]);
    }

    public static IECEntry createEntry(Context context, String name) {
        String className;
        if (Ut.isStringEmpty(name)) {
            return null;
        } else {
            className = formatClassName(name, "Entry");
            return (IECEntry) Ut.newInstance(context.getClassLoader(), className, new Class<?>[0], new Object[0]);
        }
    }

    public static String buildClassName(String name, ECAdType type) {
        return (Ut.isStringEmpty(name) || null == type ? null
                : formatClassName(name, type.getAdType()));
    }

    private static String formatClassName(String adName, String simpleName) {
        return String.format(PACKAGE_FORMAT, adName, simpleName);
    }
}
