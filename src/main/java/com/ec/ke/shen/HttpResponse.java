package com.ec.ke.shen;

public class HttpResponse {
    public int code;

    public String content;

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", content=" + content + "}";
    }
}
