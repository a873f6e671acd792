/*
 * Gives repositories a token read from preferences and a suspend wrapper for API calls.
 */
package com.lanlavel.dpsmart.mvvm.repository.base

import com.lanlavel.dpsmart.entity.HomeNewBean
import com.lanlavel.dpsmart.utils.Preference

open class BaseRepostitory {
    suspend fun <T : Any> apiCall(call: suspend () -> HomeNewBean<T>) =
            call.invoke()

    val token: String by Preference<String>("token", "")
}
