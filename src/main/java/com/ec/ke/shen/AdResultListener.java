package com.ec.ke.shen;

/**
 * 接口结果回调, T 为结果的类型
 */
public interface AdResultListener<T> {
    void onResult(T result);
}
