/*
 * Loads fire-safety plans for one day and a list of month dates from FireSafeRepository. Each
 * request runs on the IO dispatcher inside myLaunch, and its response then goes to
 * executeResponse. On success the response data goes into mDayPlans or mMonthDate; on failure its
 * errmsg goes into mErrMsg. Both requests write to mErrMsg.
 */
package com.lanlavel.dpsmart.mvvm.viewmodel.firesafe

import android.arch.lifecycle.MutableLiveData
import com.lanlavel.dpsmart.bean.MonthDate
import com.lanlavel.dpsmart.mvvm.model.firesafe.PlanByDay
import com.lanlavel.dpsmart.mvvm.repository.FireSafeRepository
import com.lanlavel.dpsmart.mvvm.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FireSafeViewModel : BaseViewModel() {
    val mDayPlans: MutableLiveData<List<PlanByDay>> = MutableLiveData<List<PlanByDay>>()
    val mMonthDate: MutableLiveData<List<MonthDate>> = MutableLiveData<List<MonthDate>>()
    val time: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Shared by both requests, so an observer cannot tell which call failed.
     */
    val mErrMsg: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Created on the first request.
     */
    private val repository: FireSafeRepository by lazy {
        FireSafeRepository()
    }

    fun getPlansByDate(date: String) {
        myLaunch {
            //IO放子线程
            val homeDefineResponse = withContext(Dispatchers.IO) {
                repository.getPlansByDay(date)//子协程非阻塞调用挂起函数
            }
            executeResponse(homeDefineResponse,
                success = {
                    mDayPlans.value = homeDefineResponse.data;
                },
                error = {
                    mErrMsg.value = homeDefineResponse.errmsg
                }
            )
        }
    }

    fun getFspMonthDate(month: String) {
        myLaunch {
            val homeDefineResponse = withContext(Dispatchers.IO) {
                repository.getFspMonthDate(month)//子协程非阻塞调用挂起函数
            }
            executeResponse(homeDefineResponse,
                success = {
                    mMonthDate.value = homeDefineResponse.data;
                },
                error = {
                    mErrMsg.value = homeDefineResponse.errmsg
                }
            )
        }
    }
}
