package com.daltadex.lnkbio.data.model

/**
 * Data class that captures user information for logged in users retrieved from LoginRepository
 */
data class LoggedInUser(
        val token: String,
        val secret: String,
        val state: Int,
        val userType: String
)
