/*
 * Builds one HTTP request fluently, collecting a URL or upload path plus a shared parameter map,
 * then hands them to an OKHttpRequest through IHttpRequest. Get and post either report through an
 * HttpCallback or return an Observable of the raw Response. Upload instead parses the response
 * JSON into a HomeNewBean of String. Every call passes false for the progress flag.
 */
package com.lanlavel.dpsmart.net;

import android.content.Context;

import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    private Context mContext;
    /**
     * Accumulates across calls on the same builder, so later puts with the same key overwrite
     * earlier ones.
     */
    private Map<String, Object> joinUrl = new HashMap<>();
    private String mUrl;
    /**
     * Read only by upload, while mUrl is read only by get and post.
     */
    private String mPath;
    private IHttpRequest mRequest;

    public HttpUtils(Context context){
        mContext=context;
        mRequest=new OKHttpRequest();
    }

    public static HttpUtils with(Context context){
        return new HttpUtils(context);
    }

    /**
     * A null value is skipped, so any earlier value under that key stays in place.
     */
    public HttpUtils param(String key,Object value){
        if(value!=null){
            this.joinUrl.put(key,value);
        }
        return this;
    }

    /**
     * Unlike param, entries are copied without any null filtering.
     */
    public HttpUtils maps(Map<String,Object> maps){
        joinUrl.putAll(maps);
        return this;
    }

    public HttpUtils url(String url){
        this.mUrl=url;
        return this;
    }

    public HttpUtils path(String path){
        this.mPath=path;
        return this;
    }

    public void post(final HttpCallback callback){
        mRequest.post(mContext,mUrl,joinUrl,callback,false);
    }

    public void get(HttpCallback callback){
        mRequest.get(mContext,mUrl,joinUrl,callback,false);
    }

    public Observable<Response> post(){
        return mRequest.post(mContext,mUrl,joinUrl,false);
    }

    public Observable<Response> get(){
        return mRequest.get(mContext,mUrl,joinUrl,false);
    }

    public Observable<HomeNewBean<String>> upload(){
        return mRequest.upload(mContext,mPath,joinUrl,false)
                .map(response ->{
                    ResponseBody body=response.body();
                    if(body==null)
                        return null;
                    // The anonymous TypeToken keeps the generic argument so Gson builds the String
                    // payload type.
                    HomeNewBean<String> res=new Gson().fromJson(body.string(),new TypeToken<HomeNewBean<String>>(){}.getType());
                    return res;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
