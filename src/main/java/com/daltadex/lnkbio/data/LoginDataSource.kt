/*
 * Turns credential, Google-token and purchase requests into one blocking server call and maps the
 * reply into a Result holding a LoggedInUser. Each public method passes a type tag to
 * sendPostRequest and turns any Throwable into Result.Error, wrapping an IOException with the same
 * message. sendPostRequest picks the Api call by that tag and waits for it with runBlocking. It
 * then requires the reply's info to carry a token, secret and state before it builds the user.
 */
package com.daltadex.lnkbio.data

import com.daltadex.lnkbio.apis.Api
import com.daltadex.lnkbio.apis.Helper
import com.daltadex.lnkbio.apis.data.Output
import com.daltadex.lnkbio.data.model.LoggedInUser
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Class that handles authentication w/ login credentials and retrieves user information.
 */
class LoginDataSource {

    /**
     * These tags are matched by value in sendPostRequest's when. An unmatched tag sends no request
     * and leaves results null, so results!! throws, and the caller gets Result.Error.
     */
    val _typeLogin = "_typeLogin"
    val _typeLoginGoogle = "_typeLoginGoogle"
    val _typeSignup = "_typeSignup"
    val _typeSignupGoogle = "_typeSignupGoogle"
    val _typeAgency = "_typeAgency"
    val _typePurchase = "_typePurchase"


    /**
     * This blocks the calling thread until the reply arrives, because sendPostRequest waits with
     * runBlocking.
     */
    fun login(username: String, password: String): Result<LoggedInUser> {
        try {
            return sendPostRequest(_typeLogin, username, password, "")
        } catch (e: Throwable) {
            return Result.Error(IOException(e.message, e))
        }
    }

    fun loginAgency(username: String, password: String): Result<LoggedInUser> {
        try {
            return sendPostRequest(_typeAgency, username, password, "")
        } catch (e: Throwable) {
            return Result.Error(IOException(e.message, e))
        }
    }

    /**
     * The Google token travels in the userName slot, with an empty password.
     */
    fun loginGoogle(token: String): Result<LoggedInUser> {
        try {
            return sendPostRequest(_typeLoginGoogle, token, "", "")
        } catch (e: Throwable) {
            return Result.Error(IOException(e.message, e))
        }
    }

    fun signup(username: String, password: String): Result<LoggedInUser> {
        try {
            return sendPostRequest(_typeSignup, username, password, "")
        } catch (e: Throwable) {
            return Result.Error(IOException(e.message, e))
        }
    }

    fun signupGoogle(token: String): Result<LoggedInUser> {
        try {
            return sendPostRequest(_typeSignupGoogle, token, "", "")
        } catch (e: Throwable) {
            return Result.Error(IOException(e.message, e))
        }
    }

    /**
     * purchaseToken goes in as userName and orderId as password. api.buy(password, optional,
     * userName) therefore receives (orderId, productId, purchaseToken).
     */
    fun buy(orderId: String, purchaseToken: String, productId: String) : Result<LoggedInUser> {
        try {
            return sendPostRequest(_typePurchase, purchaseToken, orderId, productId)
        } catch (e: Throwable) {
            return Result.Error(IOException(e.message, e))
        }
    }

    private fun sendPostRequest(type: String, userName: String, password: String, optional: String): Result<LoggedInUser> {
        var results: Output? = null
        Logging.log("TEST 2")

        val api = Helper.getInstance().create(Api::class.java)

        runBlocking {
            val job = launch {
                try {
                    val response = when (type) {
                        _typeLogin -> {
                            api.auth(userName, password)
                        }
                        _typeSignup -> {
                            api.signup(userName, password)
                        }
                        _typeLoginGoogle -> {
                            api.loginGoogle(userName)
                        }
                        _typeSignupGoogle -> {
                            api.signupGoogle(userName)
                        }
                        _typeAgency -> {
                            api.loginAgency(userName, password)
                        }
                        _typePurchase -> {
                            api.buy(password, optional, userName)
                        }
                        else -> {
                            null
                        }
                    }
                    Logging.log(response.toString())

                    if (response != null) {
                        // Only the parsed body is kept, and a null body leaves results null.
                        results = response.body()
                    }
                } catch (throwable: Throwable) {
                    Logging.log("Error logging in" + throwable)
                    // The rethrow fails the launched job, which makes runBlocking throw. The
                    // public wrappers then catch it and return Result.Error.
                    throw throwable
                }
            }
            // join ensures results has been written before it is read below.
            job.join()
        }

        Logging.log(results.toString())

        // results!! throws a NullPointerException when no body arrived, and the wrappers report
        // that as Result.Error.
        results!!.let {
            if (it.info != null) {
                // All three fields must be non-null. Otherwise the server's first error becomes
                // the exception message.
                if (it.info!!.token != null && it.info!!.secret != null && it.info!!.state != null) {
                    Logging.log(it.toString())
                    Logging.log("Type: $type")
                    var userType = "User"
                    // Only agency logins vary the role, and a null isLogin throws.
                    if(type == _typeAgency ) {
                        userType = if(it.info!!.isLogin!!) {
                            "AgencyLogin"
                        } else {
                            "Agency"
                        }
                    }

                    Logging.log("Type: $userType")

                    val user =
                        LoggedInUser(
                            it.info!!.token!!,
                            it.info!!.secret!!,
                            it.info!!.state!!,
                            userType
                        )
                    return Result.Success(user)
                }
                Logging.log("ERROR 2: $it")
                // errors!![0] becomes the IOException message that Result.errorMessage later
                // returns. A null or empty errors list throws a different exception instead.
                throw IllegalArgumentException(it.errors!![0])
            }
            Logging.log("ERROR 1")
            throw IllegalArgumentException(it.errors!![0])
        }
    }

    fun logout() {
    }
}
