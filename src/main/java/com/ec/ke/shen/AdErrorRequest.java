package com.ec.ke.shen;

/**
 * 广告错误上报请求
 */
public class AdErrorRequest {
    private String posId;
    private int code;
    private String msg;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
