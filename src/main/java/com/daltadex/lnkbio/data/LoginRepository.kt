/*
 * Passes each log-in, sign-up and purchase call straight to LoginDataSource and returns its Result
 * unchanged, keeping no state of its own.
 */
package com.daltadex.lnkbio.data

import com.daltadex.lnkbio.data.model.LoggedInUser

/**
 * Hands the view model's calls to the data source.
 */
class LoginRepository(val dataSource: LoginDataSource) {

    fun login(username: String, password: String): Result<LoggedInUser> = dataSource.login(username, password)

    fun loginAgency(username: String, password: String): Result<LoggedInUser> = dataSource.loginAgency(username, password)

    fun loginGoogle(token: String): Result<LoggedInUser> = dataSource.loginGoogle(token)

    fun signup(username: String, password: String): Result<LoggedInUser> = dataSource.signup(username, password)

    fun signupGoogle(token: String): Result<LoggedInUser> = dataSource.signupGoogle(token)

    /**
     * Takes purchaseToken before productId, unlike Api.buy's fields; all three are Strings, so a
     * swap would still compile.
     */
    fun buy(orderId: String, purchaseToken: String, productId: String): Result<LoggedInUser> =
        dataSource.buy(orderId, purchaseToken, productId)
}
