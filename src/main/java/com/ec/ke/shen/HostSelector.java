package com.ec.ke.shen;

import android.text.TextUtils;

import com.ec.union.ad.sdk.Ut;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.regex.Pattern;

public class HostSelector {
    public static int TYPE_PRIMARY = 1;

    public static int TYPE_SECONDARY = 2;

    private static int cachedPrimaryIndex = -1;

    private static int cachedSecondaryIndex = -1;

    private static String PREF_NAME = "ccgo";

    private static String PRIMARY_INDEX_KEY = "sdflcy";

    private static String SECONDARY_INDEX_KEY = "iweivs";

    private static int prefMode = 1;

    private static String HTTP_PREFIX = "http://";

    private static String HTTPS_PREFIX = "https://";

    private static String stripScheme(String raw) {
        if (!TextUtils.isEmpty(raw)) {
            if (raw.contains(HTTP_PREFIX) || raw.contains(HTTPS_PREFIX)) {
                raw = raw.replaceAll(HTTP_PREFIX, "").replaceAll(HTTPS_PREFIX, "");
            }
            if (raw.contains(":")) {
                raw = raw.substring(0, raw.indexOf(":"));
            }
        }
        return raw;
    }

    public static String pickHost(String[] hosts, int kind) {
        if (hosts == null || hosts.length <= 0) {
            return null;
        }
        int len = hosts.length;
        if (kind == TYPE_PRIMARY && -1 != cachedPrimaryIndex) {
            return hosts[cachedPrimaryIndex];
        }
        if (kind == TYPE_SECONDARY && -1 != cachedSecondaryIndex) {
            return hosts[cachedSecondaryIndex];
        }
        int idx = -1;
        if (kind == TYPE_PRIMARY) {
            idx = Ut.getIntParam(Ut.getContext(), PREF_NAME, PRIMARY_INDEX_KEY, -1, prefMode);
        } else if (kind == TYPE_SECONDARY) {
            idx = Ut.getIntParam(Ut.getContext(), PREF_NAME, SECONDARY_INDEX_KEY, -1, prefMode);
        }
        if (-1 != idx && idx < len && isNumericIp(stripDots(resolveIp(stripScheme(hosts[idx]))))) {
            if (kind == TYPE_PRIMARY) {
                cachedPrimaryIndex = idx;
                Ut.setIntParam(Ut.getContext(), PREF_NAME, PRIMARY_INDEX_KEY, idx, prefMode);
            } else if (kind == TYPE_SECONDARY) {
                cachedSecondaryIndex = idx;
                Ut.setIntParam(Ut.getContext(), PREF_NAME, SECONDARY_INDEX_KEY, idx, prefMode);
            }
            return hosts[idx];
        }
        int rand = new Random().nextInt(hosts.length);
        String host = hosts[rand];
        if (isNumericIp(stripDots(resolveIp(stripScheme(host))))) {
            if (kind == TYPE_PRIMARY) {
                cachedPrimaryIndex = rand;
                Ut.setIntParam(Ut.getContext(), PREF_NAME, PRIMARY_INDEX_KEY, rand, prefMode);
            } else if (kind == TYPE_SECONDARY) {
                cachedSecondaryIndex = rand;
                Ut.setIntParam(Ut.getContext(), PREF_NAME, SECONDARY_INDEX_KEY, rand, prefMode);
            }
            return host;
        }
        return pickFirstValidHost(hosts, kind);
    }

    private static String stripDots(String raw) {
        if (!TextUtils.isEmpty(raw)) {
            raw = raw.replace(".", "");
        }
        return raw;
    }

    private static String pickFirstValidHost(String[] hosts, int kind) {
        if (hosts == null || hosts.length <= 0) {
            return null;
        }
        int len = hosts.length;
        for (int idx = 0; idx < len; idx++) {
            if (isNumericIp(stripDots(resolveIp(stripScheme(hosts[idx]))))) {
                if (kind == TYPE_PRIMARY) {
                    cachedPrimaryIndex = idx;
                    Ut.setIntParam(Ut.getContext(), PREF_NAME, PRIMARY_INDEX_KEY, idx, prefMode);
                } else if (kind == TYPE_SECONDARY) {
                    cachedSecondaryIndex = idx;
                    Ut.setIntParam(Ut.getContext(), PREF_NAME, SECONDARY_INDEX_KEY, idx, prefMode);
                }
                return hosts[idx];
            }
        }
        return hosts[new Random().nextInt(hosts.length)];
    }

    private static String resolveIp(String domain) {
        String ip = domain;
        try {
            InetAddress address = InetAddress.getByName(domain);
            ip = address.getHostAddress();
        } catch (UnknownHostException e) {
            // 解析失败时保留原值
        }
        return ip;
    }

    private static boolean isNumericIp(String ipStr) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(ipStr).matches();
    }
}
