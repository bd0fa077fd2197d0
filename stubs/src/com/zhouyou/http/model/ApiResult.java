/*
 * Stand-in for RxEasyHttp's ApiResult (not served): the {"code","msg","data"} envelope.
 */
package com.zhouyou.http.model;

public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
