/*
 * Loads the plan list for an optional name and store id, running the repository call on the IO
 * dispatcher inside myLaunch. executeResponse then stores either the response data in mPlanList or
 * its error message in mErrMsg, which observers watch separately.
 */
package com.lanlavel.dpsmart.mvvm.viewmodel.firesafe

import android.arch.lifecycle.MutableLiveData
import com.lanlavel.dpsmart.mvvm.model.firesafe.FireSafePlanBean
import com.lanlavel.dpsmart.mvvm.repository.FireSafeRepository
import com.lanlavel.dpsmart.mvvm.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FireSafePlanViewModel : BaseViewModel() {

    val mPlanList = MutableLiveData<List<FireSafePlanBean>>()
    val mErrMsg = MutableLiveData<String>()
    private val repository: FireSafeRepository by lazy { FireSafeRepository() }

    /**
     * 获取火安计划列表
     */
    fun getFsPlanList(name: String?, storeId: String?) {
        myLaunch {
            // The repository call runs on the IO dispatcher, and LiveData is assigned only after
            // withContext returns to myLaunch's context.
            val bean = withContext(Dispatchers.IO) {
                repository.getFsPlanList(name, storeId)
            }
            executeResponse(bean, { mPlanList.value = bean.data }, { mErrMsg.value = bean.errmsg })
        }
    }
}
