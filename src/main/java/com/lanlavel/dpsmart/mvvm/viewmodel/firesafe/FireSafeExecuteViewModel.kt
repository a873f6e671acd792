/*
 * Fetches a list of fire-safety execution records and an image URL from the repository, then
 * publishes them through LiveData. Each request runs its call off the caller's thread and hands
 * the result to executeResponse, which picks between a handler that fills exeList or imageUrl and
 * one that fills the shared mErrMsg.
 */
package com.lanlavel.dpsmart.mvvm.viewmodel.firesafe

import android.arch.lifecycle.MutableLiveData
import com.lanlavel.dpsmart.mvvm.model.firesafe.FireSafeExeList
import com.lanlavel.dpsmart.mvvm.repository.FireSafeRepository
import com.lanlavel.dpsmart.mvvm.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FireSafeExecuteViewModel : BaseViewModel() {

    val exeList = MutableLiveData<List<FireSafeExeList>>()
    /**
     * Both requests write here, so an observer cannot tell which call failed.
     */
    val mErrMsg = MutableLiveData<String>()
    val positon = MutableLiveData<PositionBean>()
    val process = MutableLiveData<Int>()
    val imageUrl = MutableLiveData<String>()

    /**
     * Lazy, so the repository is built on the first request.
     */
    private val repository by lazy { FireSafeRepository() }

    fun getExeList(id: String, date: String, cycle: String) {
        myLaunch {
            // The call runs on the IO dispatcher, while the .value assignments below run after
            // withContext returns, because LiveData accepts setValue only on the main thread.
            val result = withContext(Dispatchers.IO) {
                repository.getFsilogList(id, date, cycle)
            }
            executeResponse(result, {
                exeList.value = result.data
            }, {
                mErrMsg.value = result.errmsg
            })
        }
    }

    fun getImageUrl(path: String) {
        myLaunch {
            val result = withContext(Dispatchers.IO) {
                repository.getImageUrl(path)
            }
            executeResponse(result, {
                imageUrl.value = result.data
            }, {
                mErrMsg.value = result.errmsg
            })
        }
    }

}
