/*
 * Stand-in for the Toutiao (Pangle) ad SDK, which is not served by a registry. It shows no ad:
 * init succeeds, a load with an empty code id fails through onError, otherwise one ad loads,
 * renders or caches, and a show reports onAdShow and then the close.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
}
