/*
 * Wraps a failure cause with a numeric code and a message set afterwards.
 */
package com.lanlavel.dpsmart.mvvm.repository.base

@Suppress("DEPRECATED_SUPER_CALL")
class ResponeThrowable(throwable: Throwable, val code: Int) : Exception(throwable) {
    override lateinit var message: String
}
