/*
 * Builds one Retrofit-backed Api and hands the same instance to every caller. Responses are parsed
 * by a default Gson, and the coroutine call adapter produces the Deferred results.
 */
package com.lanlavel.dpsmart.mvvm.repository.base

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpRepository {

    /**
     * lazy builds the service on the first getService call. Its default synchronized mode makes
     * concurrent first calls share one instance.
     */
    private val api: Api by lazy { getApiService() }

    fun getService(): Api = api

    /**
     * Provides the Retrofit API service.
     *
     * @return Api
     */
    private fun getApiService(): Api {

        return Retrofit.Builder()
                .baseUrl("http://service.example:8080")
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build().create(Api::class.java)
    }

    /**
     * Provide OkHttp client for retrofit.
     *
     * @return OkHttpClient
     */
    private fun provideOkHttpClient(): OkHttpClient {

        val client = OkHttpClient.Builder()
                .build()
        return client
    }
}
