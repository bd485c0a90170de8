/*
 * Receives the outcome of a product list request: the products or an error text.
 */
package com.ec.ke.shen;

import com.ec.union.ecu.spg.model.EPProductInfo;

import java.util.List;

/**
 * 商品列表请求回调接口
 */
public interface ProductListCallback {
    void onProductListLoaded(List<EPProductInfo> list);

    void onError(String msg);
}
