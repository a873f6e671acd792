package com.lanlavel.dpsmart.mvvm.viewmodel.base

import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.ViewModel
import com.lanlavel.dpsmart.entity.HomeNewBean
import com.lanlavel.dpsmart.mvvm.repository.base.NetworkError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models: coroutines on the main thread, cancelled with the view model;
 * a failed request is reported through NetworkError.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun myLaunch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkError.error(e)
        }
    }

    /** errcode "0" is success, anything else an error the server explains in errmsg. */
    suspend fun <T> executeResponse(response: HomeNewBean<T>, success: suspend CoroutineScope.() -> Unit,
                                    error: suspend CoroutineScope.() -> Unit) {
        kotlinx.coroutines.coroutineScope {
            if (response.errcode == "0") success() else error()
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
