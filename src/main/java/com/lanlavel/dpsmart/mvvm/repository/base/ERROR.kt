/*
 * Numeric error codes that RetrofitException assigns and NetworkError switches on.
 */
package com.lanlavel.dpsmart.mvvm.repository.base

class ERROR {

    companion object {

        val UNKNOWN = 1000
        val PARSE_ERROR = 1001
        val NETWORD_ERROR = 1002
        val HTTP_ERROR = 1003
        val SSL_ERROR = 1005
    }
}
