/*
 * Sorts a throwable into a ResponeThrowable by checking its type in order: HttpException,
 * ServerException, parse errors, connection errors, SSL handshake failure, then anything else.
 * Every branch except ServerException sets fixed text followed by its ERROR code.
 */
package com.lanlavel.dpsmart.mvvm.repository.base

import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import javax.net.ssl.SSLHandshakeException

import org.json.JSONException

import retrofit2.HttpException

class RetrofitException {
    companion object {

        // 自定义错误类型
        fun retrofitException(e: Throwable): ResponeThrowable {
            // The stack trace is printed for every error, before it is sorted.
            e.printStackTrace()
            var ex: ResponeThrowable
            if (e is HttpException) {
                ex = ResponeThrowable(e, ERROR.HTTP_ERROR)
                // The appended number is HTTP_ERROR, so the message ends in 1003 rather than the
                // HTTP status.
                ex.message = "网络错误 " + ex.code
            } else if (e is ServerException) {
                // The server's own code and message pass through unchanged, so ServerException(-1,
                // "x") yields code -1, which NetworkError leaves silent.
                ex = ResponeThrowable(e, e.code)
                ex.message = e.message ?: ""
            } else if (e is JsonParseException || e is JSONException || e is ParseException) {

                ex = ResponeThrowable(e, ERROR.PARSE_ERROR)
                ex.message = "解析错误 " + ex.code
            } else if (e is ConnectException || e is SocketTimeoutException || e is UnknownHostException) {
                ex = ResponeThrowable(e, ERROR.NETWORD_ERROR)
                ex.message = "连接失败 " + ex.code
            } else if (e is SSLHandshakeException) {
                ex = ResponeThrowable(e, ERROR.SSL_ERROR)
                ex.message = "证书验证失败 " + ex.code
            } else {
                ex = ResponeThrowable(e, ERROR.UNKNOWN)
                ex.message = "未知错误 " + ex.code
            }
            return ex
        }
    }
}
