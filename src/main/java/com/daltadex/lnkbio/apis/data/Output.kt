package com.daltadex.lnkbio.apis.data

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer: info holds the session on success, errors the messages on failure.
 */
class Output(val info: Info?, val errors: List<String>?) {

    class Info(
        val token: String?,
        val secret: String?,
        val state: Int?,
        /** True for an agency account that logs into its accounts, false for a plain agency. */
        @SerializedName("is_login") val isLogin: Boolean?
    )
}
