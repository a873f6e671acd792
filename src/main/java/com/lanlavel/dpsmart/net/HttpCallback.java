/*
 * Receives a request's body text on success, or the exception that ended the request.
 */
package com.lanlavel.dpsmart.net;

/**
 * 网络请求回调：结果在请求线程上返回
 */
public interface HttpCallback {

    void onSuccess(String response);

    void onFailure(Exception e);
}
