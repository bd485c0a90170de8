package com.ec.ke.shen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
    /**
     * 申请动态权限系统回调主键
     */
    private static final int REQUEST_CODE_PERMISSIONS = 100543;

    /**
     * onActivityResult 回调主键
     */
    private static final int REQUEST_CODE_SETTINGS = 12345;

    public Activity activity;

    private String[] permissions;

    private List<String> deniedPermissions;

    private PermissionCallback callback;

    public PermissionRequester(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void requestPermissions() {
        try {
            deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                /** Android 10 也不用申请这个权限 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    continue;
                }
                deniedPermissions.add(permission);
            }
            if (deniedPermissions.size() == 0) {
                if (null != callback) {
                    callback.onPermissionReqSuccess();
                }
            } else {
                /** 请求动态权限 */
                String[] requestPermissions = new String[deniedPermissions.size()];
                deniedPermissions.toArray(requestPermissions);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(requestPermissions, REQUEST_CODE_PERMISSIONS);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SETTINGS:
                /** 再次检查权限 */
                if (hasAllPermissions()) {
                    /** 所有权限都同意，成功 */
                    if (null != callback) {
                        callback.onPermissionReqSuccess();
                    }
                } else {
                    if (null != callback) {
                        callback.onPermissionReqFail();
                    }
                }
                break;
        }
    }

    /**
     * 处理权限申请响应
     *
     * @param requestCode  回调主键
     * @param permissions  向系统申请的权限
     * @param grantResults 系统返回的权限申请结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                if (hasAllPermissions()) {
                    /** 所有权限都同意，成功 */
                    if (null != callback) {
                        callback.onPermissionReqSuccess();
                    }
                } else {
                    if (null != callback) {
                        callback.onPermissionReqFail();
                    }
                }
                break;
        }
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public boolean hasAllPermissions() {
        if (null != permissions) {
            for (String permission : permissions) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    continue;
                }
                /** Android 10 也不用申请这个权限 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    continue;
                }
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
