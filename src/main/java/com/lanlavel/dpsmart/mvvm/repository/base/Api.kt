/*
 * Declares the Retrofit endpoints for fire-safety plans, logs, event catalogs and file uploads.
 * Each call returns a Deferred that the coroutine call adapter completes, wrapping the body in
 * HomeNewBean. Form-encoded calls send the stored token as a field beside their other fields. The
 * multipart upload calls send no token.
 */
package com.lanlavel.dpsmart.mvvm.repository.base

import com.lanlavel.dpsmart.bean.MonthDate
import com.lanlavel.dpsmart.entity.HomeNewBean
import com.lanlavel.dpsmart.mvvm.model.firesafe.EventCatalog
import com.lanlavel.dpsmart.mvvm.model.firesafe.FireSafeExeList
import com.lanlavel.dpsmart.mvvm.model.firesafe.FireSafePlanBean
import com.lanlavel.dpsmart.mvvm.model.firesafe.PlanByDay

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface Api {

    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/getLogList")
    fun getLogList(@Field("token") token: String, @FieldMap map: Map<String, String>): Deferred<HomeNewBean<List<PlanByDay>>>

    /**
     * Uploads the given parts as one multipart request and returns the server's string result,
     * such as a file reference, inside HomeNewBean.
     */
    @Multipart
    @POST("/a//sys/file/api/upload_file_thumb")
    fun getImageUrl(@Part partList: List<MultipartBody.Part>): Deferred<HomeNewBean<String>>

    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/getFsPlanList")
    fun getFsPlanList(@Field("token") token: String,
                      @Field("name") name: String?, @Field("storeId") storeId: String?): Deferred<HomeNewBean<List<FireSafePlanBean>>>

    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/addFsPlan")
    fun addFsPlan(@Field("token") token: String,
                  @FieldMap map: Map<String, String>): Deferred<HomeNewBean<String>>

    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/updFsPlan")
    fun updFsPlan(@Field("token") token: String,
                  @FieldMap map: Map<String, String>): Deferred<HomeNewBean<List<PlanByDay>>>

    /**
     * All three filters are required non-null strings here, unlike getFsPlanList.
     */
    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/getFsilogList")
    fun getFsilogList(@Field("token") token: String,
                      @Field("fireSafetyPlanId") id: String, @Field("date") date: String,
                      @Field("cycle") cycle: String): Deferred<HomeNewBean<List<FireSafeExeList>>>

    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/getPlanByCurUser")
    fun getUserPlanByDay(@Field("token") token: String,
                         @Field("date") date: String): Deferred<HomeNewBean<List<PlanByDay>>>


    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/delFsPlan")
    fun delFsPlan(@Field("token") token: String,
                  @Field("id") id: String): Deferred<HomeNewBean<List<PlanByDay>>>

    /**
     * parentId is nullable, so a null parent sends only token and type.
     */
    @FormUrlEncoded
    @POST("/a/patrol/eventCatalog/api/listByParentId")
    fun getEventCatalog(@Field("token") token: String,
                        @Field("type") type: String,
                        @Field("parentId") parentId: String?): Deferred<HomeNewBean<List<EventCatalog>>>

    @Multipart
    @POST("/a//sys/file/api/upload_file")
    fun getFileUrl(@Part partList: MutableList<MultipartBody.Part>): Deferred<HomeNewBean<String>>

    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/getCatalogByParent")
    fun getCatalogByParent(@Field("token") token: String, @Field("id") id: String): Deferred<HomeNewBean<List<EventCatalog>>>

    @FormUrlEncoded
    @POST("/a/patrol/fireSafety/api/getFspMonthDate")
    fun getFspMonthDate(@Field("token") token: String,
                        @Field("month") month: String): Deferred<HomeNewBean<List<MonthDate>>>
}
