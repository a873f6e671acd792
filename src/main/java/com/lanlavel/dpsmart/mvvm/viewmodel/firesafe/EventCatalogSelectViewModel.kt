/*
 * Loads event catalogs for a selection screen and exposes them through LiveData fields that the
 * view observes. Each repository call runs on the IO dispatcher inside myLaunch, and the LiveData
 * values are set after withContext returns. Failures publish the server's error text to errMsg.
 * getEventList fills evnetList with one level, while getCatalogByParent expands a chosen set into
 * resultList.
 */
package com.lanlavel.dpsmart.mvvm.viewmodel.firesafe

import android.arch.lifecycle.MutableLiveData
import com.lanlavel.dpsmart.mvvm.model.firesafe.EventCatalog
import com.lanlavel.dpsmart.mvvm.repository.FireSafeRepository
import com.lanlavel.dpsmart.mvvm.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventCatalogSelectViewModel : BaseViewModel() {

    val evnetList = MutableLiveData<List<EventCatalog>>()
    val errMsg = MutableLiveData<String>()
    val rootNode = MutableLiveData<List<EventCatalog>>()
    val titleList = MutableLiveData<MutableList<EventCatalog>>()
    val count = MutableLiveData<Int>()
    val resultList = MutableLiveData<List<EventCatalog>>()
    private val repository: FireSafeRepository by lazy { FireSafeRepository() }

    fun getEventList(type: String, parentId: String) {
        myLaunch {
            val result =
                withContext(Dispatchers.IO) { repository.getEventCatalog(type, parentId) }
            executeResponse(result,
                {
                    evnetList.value = result.data
                },
                {
                    errMsg.value = result.errmsg
                })
        }
    }

    // Catalogs that have children are replaced by their child catalogs; the rest are kept as they are.
    fun getCatalogByParent(list: List<EventCatalog>) {
        myLaunch {
            val completeList = ArrayList<EventCatalog>()
            for (catalog in list) {
                // A totalNumber above zero counts as having children, so each such catalog costs
                // one IO request, made one after another; three such parents mean three requests
                // in order.
                if (catalog.totalNumber > 0) {
                    val response =
                        withContext(Dispatchers.IO) {
                            repository.getCatalogByParent(catalog.id)
                        }
                    // A failed lookup is told and ends the confirm; the screen stays open for another try.
                    if (response.errcode != "0") {
                        errMsg.value = response.errmsg
                        return@myLaunch
                    }
                    // Children take the parent's place in input order, so [A(0), B(2)] becomes [A,
                    // B1, B2].
                    completeList.addAll(response.data)
                } else {
                    completeList.add(catalog)
                }
            }
            // This is published only after every lookup has succeeded, and an empty input
            // publishes an empty list.
            resultList.value = completeList
        }
    }
}
