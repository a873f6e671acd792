/*
 * Submits a fire-safety plan through FireSafeRepository and exposes the form fields and the
 * response's errcode or errmsg as LiveData. addPlan runs the repository call on the IO dispatcher,
 * then hands the result to executeResponse, whose two lambdas write mErrCode or mErrMsg.
 */
package com.lanlavel.dpsmart.mvvm.viewmodel.firesafe

import android.arch.lifecycle.MutableLiveData
import com.lanlavel.dpsmart.mvvm.repository.FireSafeRepository
import com.lanlavel.dpsmart.mvvm.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FireSafeAddPlanViewModel : BaseViewModel() {

    val storeId = MutableLiveData<String>()
    val peopleId = MutableLiveData<String>()
    val startTime = MutableLiveData<String>()
    val endTime = MutableLiveData<String>()
    val startDate = MutableLiveData<String>()
    val endDate = MutableLiveData<String>()
    val itemsJson = MutableLiveData<String>()

    val mErrMsg = MutableLiveData<String>()
    val mErrCode = MutableLiveData<String>()

    private val repository by lazy { FireSafeRepository() }

    /**
     * The caller builds the map itself, because the LiveData form fields above are never read
     * here.
     */
    fun addPlan(map: MutableMap<String, String>) {
        myLaunch {
            val addFsPlanBean =
                withContext(Dispatchers.IO) {
                    repository.addFsPlan(map)
                }

            executeResponse(addFsPlanBean,
                    {
                        mErrCode.value = addFsPlanBean.errcode
                    }, {
                mErrMsg.value = addFsPlanBean.errmsg
            })
        }

    }

}
