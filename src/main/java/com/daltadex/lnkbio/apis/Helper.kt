package com.daltadex.lnkbio.apis

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit client for the backend. The system property lnkbio.backend sets its base URL, so
 * a run can point it at another host.
 */
object Helper {
    fun getInstance(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("lnkbio.backend", "https://app.example/")!!)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
