/*
 * Holds an ad error as a numeric code and a message. The message-only constructor leaves the code
 * at -1, and toString shows the code next to the message.
 */
package com.ec.union.ad.sdk.platform;

public class ECAdError {
    private int code = -1;
    private String msg;

    public ECAdError(String msg) {
        this.msg = msg;
    }

    public ECAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ECAdError{code=" + code + ", msg=" + msg + "}";
    }
}
