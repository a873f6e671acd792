/*
 * Generic reply wrapper; the fragments below parse into it with a Gson TypeToken, then test
 * errcode before reading data.
 */
package com.lanlavel.dpsmart.entity;

//接口通用返回：errcode 为 "0" 表示成功
public class HomeNewBean<T> {
    private String errcode;
    private String errmsg;
    private T data;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
