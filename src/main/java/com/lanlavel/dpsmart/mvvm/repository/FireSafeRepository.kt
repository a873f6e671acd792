/*
 * Wraps the remote service calls for inspection plans, event catalogs, plan logs and image upload
 * as suspend functions. Each function builds its request, calls the service obtained from
 * HttpRepository, awaits the reply and hands it to the inherited apiCall wrapper; every call
 * except the upload also sends the inherited token.
 */
package com.lanlavel.dpsmart.mvvm.repository

import com.lanlavel.dpsmart.bean.MonthDate
import com.lanlavel.dpsmart.entity.HomeNewBean
import com.lanlavel.dpsmart.mvvm.model.firesafe.EventCatalog
import com.lanlavel.dpsmart.mvvm.model.firesafe.FireSafeExeList
import com.lanlavel.dpsmart.mvvm.model.firesafe.FireSafePlanBean
import com.lanlavel.dpsmart.mvvm.model.firesafe.PlanByDay
import com.lanlavel.dpsmart.mvvm.repository.base.BaseRepostitory
import com.lanlavel.dpsmart.mvvm.repository.base.HttpRepository
import java.io.File
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FireSafeRepository : BaseRepostitory() {
    // 上传图片并获取图片地址
    suspend fun getImageUrl(filePath: String): HomeNewBean<String> {
        val file = File(filePath)
        // The part is always labelled image/jpg, whatever the file's real format.
        val fileBody = RequestBody.create(MediaType.parse("image/jpg; charset=utf-8"), file)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The random UUID is joined directly to the file name with no separator, so "a.jpg"
        // becomes the UUID string followed by "a.jpg", and repeated uploads of one file get
        // distinct names.
        builder.addFormDataPart("filename", UUID.randomUUID().toString() + file.name)
        builder.addFormDataPart("attach", file.name, fileBody)
        return apiCall {
            // Only the list of built parts is passed to the service, not the assembled multipart
            // body.
            HttpRepository.getService().getImageUrl(builder.build().parts()).await()
        }
    }

    //获取当天的巡检计划
    suspend fun getPlansByDay(date: String) = apiCall {
        HttpRepository.getService().getUserPlanByDay(token, date).await()
    }

    //获取当月有计划的日期
    suspend fun getFspMonthDate(month: String) = apiCall {
        HttpRepository.getService().getFspMonthDate(token, month).await()
    }

    //获取当前巡检计划列表
    suspend fun getFsPlanList(
        name: String?,
        storeId: String?
    ) = apiCall {
        // The awaited reply is the lambda's last value, so apiCall receives it unchanged.
        var list = HttpRepository.getService()
            .getFsPlanList(token, name, storeId).await()
        list
    }

    //获取事件分类目录
    suspend fun getEventCatalog(type: String, parentId: String?) = apiCall {
        val list = HttpRepository.getService()
            .getEventCatalog(token, type, parentId).await()
        list
    }

    //按父级获取分类目录
    suspend fun getCatalogByParent(parentId: String) = apiCall {
        val list = HttpRepository.getService()
            .getCatalogByParent(token, parentId).await()
        list
    }

    /**
     * The map's keys and values go to the service as given, with nothing checked or added here.
     */
    suspend fun addFsPlan(map: MutableMap<String, String>) = apiCall {
        var list = HttpRepository.getService()
            .addFsPlan(token, map).await()
        list
    }

    /**
     * The id, date and cycle strings are forwarded in this order after the token.
     */
    suspend fun getFsilogList(id: String, date: String, cycle: String) = apiCall {
        HttpRepository.getService()
            .getFsilogList(token, id, date, cycle).await()
    }


}
