/*
 * Turns any throwable into a ResponeThrowable through RetrofitException and shows its message as a
 * toast with the application context. A code of -1 shows nothing.
 */
package com.lanlavel.dpsmart.mvvm.repository.base

import com.lanlavel.dpsmart.mipushdemo.DemoApplication
import com.lanlavel.dpsmart.utils.Utils

class NetworkError {
    companion object {

        // 自定义错误类型
        fun error(throwable: Throwable) {
            val responeThrowable = RetrofitException.retrofitException(throwable)
            // Codes come from ERROR or, for a ServerException, from the server itself. Any code
            // not listed here falls to the else branch and is still toasted.
            when (responeThrowable.code) {
                ERROR.UNKNOWN -> Utils.toast(DemoApplication.getContext(), responeThrowable.message)
                ERROR.PARSE_ERROR -> Utils.toast(DemoApplication.getContext(), responeThrowable.message)
                ERROR.NETWORD_ERROR -> Utils.toast(DemoApplication.getContext(), responeThrowable.message!!)
                ERROR.HTTP_ERROR -> Utils.toast(DemoApplication.getContext(), responeThrowable.message!!)
                ERROR.SSL_ERROR -> Utils.toast(DemoApplication.getContext(), responeThrowable.message!!)
                -1 -> {
                    // code -1 is shown without a toast
                }
                else -> Utils.toast(DemoApplication.getContext(), responeThrowable.message)
            }
        }
    }

}
