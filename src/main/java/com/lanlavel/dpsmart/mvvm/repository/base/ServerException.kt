/*
 * Carries a server-reported code and message, which RetrofitException keeps as they are.
 */
package com.lanlavel.dpsmart.mvvm.repository.base

class ServerException(val code: Int, message: String) : RuntimeException(message)
