package com.daltadex.lnkbio.ui.login

/**
 * Class exposing authenticated user details to the UI.
 */
data class LoggedInUserView(
    val token: String,
    val secret: String,
    val state: Int,
    val userType: String
)
