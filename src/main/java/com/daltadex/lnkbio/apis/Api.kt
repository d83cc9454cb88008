/*
 * Declares the backend's form-encoded POST calls for Retrofit: password and Google ID-token log-in
 * and sign-up, agency log-in, and recording a purchase. Each is a suspend function that returns
 * the whole Response, so a caller can check the HTTP status before reading the Output body.
 */
package com.daltadex.lnkbio.apis

import com.daltadex.lnkbio.apis.data.Output
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The backend's calls. Each answers an Output: info on success, errors on failure.
 */
interface Api {
    @FormUrlEncoded
    @POST("api/login")
    suspend fun auth(@Field("email") email: String, @Field("password") password: String): Response<Output>

    @FormUrlEncoded
    @POST("api/signup")
    suspend fun signup(@Field("email") email: String, @Field("password") password: String): Response<Output>

    @FormUrlEncoded
    @POST("api/login/google")
    suspend fun loginGoogle(@Field("id_token") idToken: String): Response<Output>

    @FormUrlEncoded
    @POST("api/signup/google")
    suspend fun signupGoogle(@Field("id_token") idToken: String): Response<Output>

    @FormUrlEncoded
    @POST("api/agency/login")
    suspend fun loginAgency(@Field("email") email: String, @Field("password") password: String): Response<Output>

    @FormUrlEncoded
    @POST("api/purchase")
    suspend fun buy(
        @Field("order_id") orderId: String,
        @Field("product_id") productId: String,
        @Field("purchase_token") purchaseToken: String
    ): Response<Output>
}
