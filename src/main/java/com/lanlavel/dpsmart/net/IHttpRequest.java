/*
 * Declares the transport that HttpUtils calls, with callback and Observable variants of get and
 * post plus an Observable upload.
 */
package com.lanlavel.dpsmart.net;

import android.content.Context;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.Response;

/**
 * 网络请求接口，提供 get、post 和上传请求
 */
public interface IHttpRequest {

    void post(Context context,String url, Map<String,Object> params, HttpCallback callback, boolean showProgress);

    void get(Context context,String url, Map<String,Object> params, HttpCallback callback, boolean showProgress);

    Observable<Response> get(Context context,String url, Map<String,Object> params, boolean showProgress);

    Observable<Response> post(Context context,String url, Map<String,Object> params, boolean showProgress);

    /**
     * Takes a path rather than a URL.
     */
    Observable<Response> upload(Context context,String path, Map<String,Object> params, boolean showProgress);

}
