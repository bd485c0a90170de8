package com.ec.ke.shen;

public interface PermissionCallback {
    void onPermissionReqSuccess();

    void onPermissionReqFail();
}
