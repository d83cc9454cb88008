/*
 * Turns login, agency login, Google login, signup, Google signup and purchase requests into
 * observable results for the UI, and validates the login form as the user types. Each action
 * method calls one LoginRepository method, checks whether the returned Result is a Success, and
 * publishes through loginResult either a LoggedInUserView built from its data or an error resource
 * plus the result's message. Form validation never touches the repository and publishes through
 * loginFormState. Both streams are backing-field pairs, so only this class writes them while
 * observers see read-only LiveData.
 */
package com.daltadex.lnkbio.ui.login

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.daltadex.lnkbio.R
import com.daltadex.lnkbio.data.LoginRepository
import com.daltadex.lnkbio.data.Result

/**
 * The repository is supplied by whoever constructs the view model; nothing here creates or caches
 * it.
 */
class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    /**
     * Holds only the latest validation outcome; each loginDataChanged call replaces it with a new
     * LoginFormState rather than merging fields.
     */
    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    /**
     * Shared by all six action methods, so the latest call of any of them overwrites the previous
     * result.
     */
    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    /**
     * The repository result is read within this call and assigned through value, which LiveData
     * only permits on the main thread, so this method must be called there.
     */
    fun login(username: String, password: String) {
        val result = loginRepository.login(username, password)

        // Any result that is not Success falls to the error branch; on success the four user
        // fields are copied one for one from result.data.
        if (result is Result.Success) {
            _loginResult.value =
                    LoginResult(
                            success =
                                    LoggedInUserView(
                                            token = result.data.token,
                                            secret = result.data.secret,
                                            state = result.data.state,
                                            userType = result.data.userType
                                    )
                    )
        } else {
            _loginResult.value =
                    LoginResult(
                            error = R.string.login_failed,
                            errorMsg = result.errorMessage
                    )
        }
    }

    /**
     * Same flow as login, but through the repository's agency login.
     */
    fun loginAgency(username: String, password: String) {
        val result = loginRepository.loginAgency(username, password)

        if (result is Result.Success) {
            _loginResult.value =
                    LoginResult(
                            success =
                                    LoggedInUserView(
                                            token = result.data.token,
                                            secret = result.data.secret,
                                            state = result.data.state,
                                            userType = result.data.userType
                                    )
                    )
        } else {
            _loginResult.value =
                    LoginResult(
                            error = R.string.login_failed,
                            errorMsg = result.errorMessage
                    )
        }
    }

    /**
     * Takes a single token instead of credentials; the outcome is published exactly as in login.
     */
    fun loginGoogle(token: String) {
        val result = loginRepository.loginGoogle(token)

        if (result is Result.Success) {
            _loginResult.value =
                    LoginResult(
                            success =
                                    LoggedInUserView(
                                            token = result.data.token,
                                            secret = result.data.secret,
                                            state = result.data.state,
                                            userType = result.data.userType
                                    )
                    )
        } else {
            _loginResult.value =
                    LoginResult(
                            error = R.string.login_failed,
                            errorMsg = result.errorMessage
                    )
        }
    }

    /**
     * A failed signup still reports R.string.login_failed, together with the repository's
     * errorMessage.
     */
    fun signup(username: String, password: String) {
        val result = loginRepository.signup(username, password)

        if (result is Result.Success) {
            _loginResult.value =
                    LoginResult(
                            success =
                                    LoggedInUserView(
                                            token = result.data.token,
                                            secret = result.data.secret,
                                            state = result.data.state,
                                            userType = result.data.userType
                                    )
                    )
        } else {
            _loginResult.value =
                    LoginResult(
                            error = R.string.login_failed,
                            errorMsg = result.errorMessage
                    )
        }
    }

    /**
     * Google counterpart of signup, publishing into the same loginResult stream.
     */
    fun signupGoogle(token: String) {
        val result = loginRepository.signupGoogle(token)

        if (result is Result.Success) {
            _loginResult.value =
                    LoginResult(
                            success =
                                    LoggedInUserView(
                                            token = result.data.token,
                                            secret = result.data.secret,
                                            state = result.data.state,
                                            userType = result.data.userType
                                    )
                    )
        } else {
            _loginResult.value =
                    LoginResult(
                            error = R.string.login_failed,
                            errorMsg = result.errorMessage
                    )
        }
    }

    /**
     * Sends the purchase identifiers to the repository and reuses the login result shape for the
     * outcome.
     */
    fun buy(orderId: String, purchaseToken: String, productId: String) {
        val result = loginRepository.buy(orderId, purchaseToken, productId)

        if (result is Result.Success) {
            // userType is fixed to "PURCHASE" here instead of being copied from result.data, which
            // lets observers of loginResult tell a purchase outcome from a login or signup.
            _loginResult.value =
                    LoginResult(
                            success =
                                    LoggedInUserView(
                                            token = result.data.token,
                                            secret = result.data.secret,
                                            state = result.data.state,
                                            userType = "PURCHASE"
                                    )
                    )
        } else {
            _loginResult.value =
                    LoginResult(
                            error = R.string.login_failed,
                            errorMsg = result.errorMessage
                    )
        }
    }

    /**
     * The checks run in order and stop at the first failure, so at most one error is set. For
     * username "" and password "abc", only usernameError is reported. isDataValid is true only
     * when both checks pass.
     */
    fun loginDataChanged(username: String, password: String) {
        if (!isUserNameValid(username)) {
            _loginForm.value = LoginFormState(usernameError = R.string.invalid_username)
        } else if (!isPasswordValid(password)) {
            _loginForm.value = LoginFormState(passwordError = R.string.invalid_password)
        } else {
            _loginForm.value = LoginFormState(isDataValid = true)
        }
    }

    // Username validation check
    private fun isUserNameValid(username: String): Boolean {
        // Input containing '@' must match the full email pattern, so "bob@" fails. Input without
        // one, such as "bob", only has to be non-blank.
        return if (username.contains('@')) {
            Patterns.EMAIL_ADDRESS.matcher(username).matches()
        } else {
            username.isNotBlank()
        }
    }

    // Password validation check
    private fun isPasswordValid(password: String): Boolean {
        // Requires at least six characters, so "12345" fails and "123456" passes; the characters
        // themselves are not checked.
        return password.length > 5
    }
}
