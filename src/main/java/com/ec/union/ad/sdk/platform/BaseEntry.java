/*
 * Base for plugin entries. init stores the host's Context, init parameters and listener in
 * protected fields and then calls onApplicationCreate, so a subclass can read all three fields
 * there.
 */
package com.ec.union.ad.sdk.platform;

import android.content.Context;

import org.json.JSONObject;

/**
 * 插件入口的基类: 宿主通过 init 交入 Context、初始化参数与回调
 */
public abstract class BaseEntry implements IECEntry {
    protected String sdkNm;
    protected String sdkVer;
    protected String[] sdkPermission;
    protected Context mContext;
    protected JSONObject mInitParams;
    protected IECInitListener mInitListener;

    public void init(Context context, JSONObject initParams, IECInitListener listener) {
        mContext = context;
        mInitParams = initParams;
        mInitListener = listener;
        // Must run after the three assignments, because a subclass's onApplicationCreate reads
        // mContext, mInitParams and mInitListener.
        onApplicationCreate();
    }
}
