/*
 * Builds OkHttp requests from a parameter map and runs them on the shared ConnectionManager
 * client. A request is either queued with an HttpCallback or wrapped in an Observable that
 * executes the call when subscribed. POST parameters go as a form body, GET parameters as query
 * parameters, and uploads as a multipart form that carries the file.
 */
package com.lanlavel.dpsmart.net;

import android.content.Context;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * IHttpRequest 的 OkHttp 实现，共用 ConnectionManager.client
 */
public class OKHttpRequest implements IHttpRequest {

    @Override
    public void post(Context context, String url, Map<String, Object> params, HttpCallback callback, boolean showProgress) {
        enqueue(postRequest(url, params), callback);
    }

    @Override
    public void get(Context context, String url, Map<String, Object> params, HttpCallback callback, boolean showProgress) {
        enqueue(getRequest(url, params), callback);
    }

    @Override
    public Observable<Response> get(Context context, String url, Map<String, Object> params, boolean showProgress) {
        // fromCallable runs execute synchronously on whatever scheduler the subscriber chooses,
        // and the Response is passed on with its body unread.
        return Observable.fromCallable(() -> ConnectionManager.client.newCall(getRequest(url, params)).execute());
    }

    @Override
    public Observable<Response> post(Context context, String url, Map<String, Object> params, boolean showProgress) {
        return Observable.fromCallable(() -> ConnectionManager.client.newCall(postRequest(url, params)).execute());
    }

    @Override
    public Observable<Response> upload(Context context, String path, Map<String, Object> params, boolean showProgress) {
        File file = new File(path);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attach", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("filename", file.getName());
        // Each extra parameter becomes a text part; String.valueOf turns a null value into the
        // text null.
        for (Map.Entry<String, Object> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(HttpURL.URL_Upload_file_thumb).post(body.build()).build();
        return Observable.fromCallable(() -> ConnectionManager.client.newCall(request).execute());
    }

    private Request postRequest(String url, Map<String, Object> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            body.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    private Request getRequest(String url, Map<String, Object> params) {
        // HttpUrl.get throws IllegalArgumentException for a url that is not a valid http or https
        // address, before anything is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    private void enqueue(Request request, HttpCallback callback) {
        ConnectionManager.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status becomes an IOException carrying the response description, so
                // callers see it in onFailure just like a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure(new IOException("Unexpected code " + response));
                    return;
                }
                // string reads and closes the whole body on this thread; a read error is thrown
                // out of onResponse and never reaches the callback.
                callback.onSuccess(response.body().string());
            }
        });
    }
}
