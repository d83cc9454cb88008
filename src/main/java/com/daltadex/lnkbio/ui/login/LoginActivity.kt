/*
 * Runs the sign-in screen, which offers a username and password form, Google One Tap sign-in and
 * signup, and an agency login form, with a WebView that takes over once a token and secret are
 * stored. onCreate wires the mode-switch buttons, configures the WebView and its clients, and
 * observes loginViewModel. A successful result is written to the activity's private preferences,
 * and getTokensURL reads those values back to build the URL the WebView loads. The WebView client
 * opens off-site links externally and, on logout URLs, clears the stored credentials and restores
 * the native form. Google results and the web file chooser both return through onActivityResult,
 * dispatched by request code.
 */
package com.daltadex.lnkbio.ui.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.daltadex.lnkbio.R
import com.daltadex.lnkbio.apis.JSBridge
import com.daltadex.lnkbio.data.Logging
import com.daltadex.lnkbio.databinding.ActivityLoginBinding
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException

/**
 * The companion fields below are shared statically and are overwritten by every onCreate, so they
 * always refer to the most recently created instance.
 */
class LoginActivity() : AppCompatActivity() {
    companion object {
        /**
         * Holds the application context rather than the activity, so it outlives this screen. The
         * WebView client passes it to isGooglePlayServicesAvailable, which throws while it is
         * still null.
         */
        var staticcontext: Context? = null
        var staticActivity: LoginActivity? = null

        /**
         * This is lateinit and is assigned from the binding in onCreate. Reading it before then
         * throws UninitializedPropertyAccessException.
         */
        lateinit var webView: WebView

        /**
         * These are the stored user-type values that getTokensURL maps to token paths. Any other
         * stored value, including the empty string written by logout, keeps the default auth/token
         * path.
         */
        const val userTypeAgency = "Agency"
        const val userTypeAgencyLogin = "AgencyLogin"
        const val userTypeUser = "User"

        /**
         * It is obtained through ViewModelProvider with this activity as owner, so the same
         * instance is returned after a configuration change.
         */
        lateinit var loginViewModel: LoginViewModel
    }

    private lateinit var binding: ActivityLoginBinding
    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    /**
     * These request codes are passed to startIntentSenderForResult. onActivityResult dispatches on
     * them, so they must stay distinct from each other and from fileChooserRequestCode.
     */
    private val _googleLogin = 1
    private val _googleSignup = 2
    private val _typeLogin = "_typeLogin"
    private val _typeSignup = "_typeSignup"
    private val _typeAgency = "_typeAgency"
    /**
     * Holds the current form mode. The mode handlers and the logout branches set it, and the login
     * button reads it to choose loginAgency over login. The signup button ignores it.
     */
    private var _type = _typeLogin

    /**
     * Set once in onCreate before the WebView is configured, then reapplied before every load so
     * each request carries the current value.
     */
    private var _userAgent = "ExampleMobileApp"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        staticcontext = applicationContext
        staticActivity = this

        Logging.log("URL: " + getBaseURL())

        // getPreferences opens a file private to this activity. getTokensURL reads the same file
        // and logout clears it. Missing keys read as empty strings, which later count as signed
        // out.
        val sharedPref = this@LoginActivity.getPreferences(Context.MODE_PRIVATE) ?: return
        val token = sharedPref.getString(getString(R.string.shpf_token), "")
        val secret = sharedPref.getString(getString(R.string.shpf_secret), "")

        // Google Auth.
        // Build a request object
        // passing the client ID and
        // other info
        oneTapClient = Identity.getSignInClient(this@LoginActivity)
        // One request object serves both the Google login button and the Google signup button.
        // Only the request code passed to startIntentSenderForResult tells the two results apart.
        signInRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true)
            // Your server's client ID,
            // not your Android client ID
            .setServerClientId(getString(R.string.google_client_id))
            // Show all accounts, not only those used to sign in before.
            .setFilterByAuthorizedAccounts(false)
            .build())
            .setAutoSelectEnabled(false)
            .build()


        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val usernameEditText = binding.username
        val passwordEditText = binding.password
        val loginButton = binding.login
        val googleLoginButton = binding.googleLogin
        val signupButton = binding.signup
        val googleSignupButton = binding.googleSignup
        webView = binding.webview

        val switchToSignup = binding.switchToSignup
        val switchToLogin = binding.switchToLogin

        val switchToLogin2 =  binding.switchToLogin2
        val switchToAgency =  binding.switchToAgency

        val descSignup =  binding.descSignup
        val descLogin =  binding.descLogin
        val descLogin2 =  binding.descLogin2
        val descAgency =  binding.descAgency

        val errors =  binding.errors
        val introButton = binding.introButton
        val introLoginContainer = binding.introLoginContainer
        val introSignup = binding.introSignup
        val introAgency = binding.introAgency

        // The binding types these views as nullable, so the !! makes onCreate throw if the
        // inflated layout lacks them.
        val or1 = binding.or1!!
        val or2 = binding.or2!!


        // This is used in case a user has Google Services
        // disabled on their phone
        if (!isGooglePlayServicesAvailable(this)) {
            googleLoginButton.visibility = View.INVISIBLE
            googleSignupButton.visibility = View.INVISIBLE

            // This runs before the WebView settings are applied further down, so every page load
            // made without Play Services sends this agent.
            _userAgent = "ExampleMobileAppNoPlaystore"
        }

        introButton.setOnClickListener {
            // Opens help instructions for logging in
            // from the Android app
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://help.app.example/en/articles/7119506-log-in-from-the-android-app")
            )
            startActivity(browserIntent)
        }



        // Each mode handler sets the whole group of toggled views. Keep the three handlers and the
        // logout branches in shouldOverrideUrlLoading if a view is added.
        switchToSignup.setOnClickListener {
            loginButton.visibility = View.GONE
            googleLoginButton.visibility = View.GONE
            descLogin.visibility = View.GONE
            descLogin2.visibility = View.GONE
            descAgency.visibility = View.GONE

            signupButton.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, still reserves the button's space in the layout, so the form
            // does not shift when Play Services are missing.
            if (isGooglePlayServicesAvailable(this)) {
                googleSignupButton.visibility = View.VISIBLE
            }
            else {
                googleSignupButton.visibility = View.INVISIBLE
            }
            descSignup.visibility = View.VISIBLE

            introLoginContainer.visibility = View.GONE
            introSignup.visibility = View.VISIBLE
            introAgency.visibility = View.GONE

            or1.visibility = View.GONE
            or2.visibility = View.VISIBLE

            // The signup button calls signup directly, so in this mode _type only matters for
            // keeping the login button consistent after a later switch.
            _type = _typeSignup

            hideErrors(errors)
        }

        // Shared by both switch-to-login buttons. Unlike the logout branches in the WebView
        // client, it also resets the intro and "or" views.
        val loginFn = {
            loginButton.visibility = View.VISIBLE
            if (isGooglePlayServicesAvailable(this)) {
                googleLoginButton.visibility = View.VISIBLE
            }
            else {
                googleLoginButton.visibility = View.INVISIBLE
            }
            descLogin.visibility = View.VISIBLE
            descLogin2.visibility = View.VISIBLE
            descAgency.visibility = View.GONE

            signupButton.visibility = View.GONE
            googleSignupButton.visibility = View.GONE
            descSignup.visibility = View.GONE

            introLoginContainer.visibility = View.VISIBLE
            introSignup.visibility = View.GONE
            introAgency.visibility = View.GONE

            or2.visibility = View.GONE
            or1.visibility = View.VISIBLE


            _type = _typeLogin
            hideErrors(errors)
        }
        switchToLogin.setOnClickListener {
            loginFn()
        }
        switchToLogin2.setOnClickListener {
            loginFn()
        }


        // Agency mode hides Google login with GONE regardless of Play Services, and hides both
        // "or" separators, leaving only the plain login button.
        switchToAgency.setOnClickListener {
            loginButton.visibility = View.VISIBLE
            googleLoginButton.visibility = View.GONE
            descLogin.visibility = View.GONE
            descLogin2.visibility = View.GONE
            descAgency.visibility = View.VISIBLE

            signupButton.visibility = View.GONE
            googleSignupButton.visibility = View.GONE
            descSignup.visibility = View.GONE

            introLoginContainer.visibility = View.GONE
            introSignup.visibility = View.GONE
            introAgency.visibility = View.VISIBLE

            or1.visibility = View.GONE
            or2.visibility = View.GONE

            _type = _typeAgency
            hideErrors(errors)
        }

        // CookieManager is a process-wide singleton, so setAcceptCookie applies to every WebView
        // in the app. The third-party setting applies only to this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        CookieManager.getInstance().setAcceptCookie(true)

        // With multiple windows supported, a link with target _blank or a window.open call reaches
        // onCreateWindow instead of navigating in place.
        webView.settings.setSupportMultipleWindows(true)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // New windows are opened in the external browser
                val result = view.hitTestResult
                // hitTestResult.extra holds the URL of the link under the last touch. Returning
                // false tells the WebView no window was created, so resultMsg is never sent.
                val data = result.extra
                val context = view.context
                // A window opened by script, with no link under the touch, has no URL to hand on.
                if (data != null) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
                    try {
                        context.startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        Logging.log("No activity for: " + data)
                    }
                }
                return false
            }



            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
            ): Boolean {

                Logging.log("CALLED FOR FILE")
                // Any callback still pending from an earlier chooser is completed with null,
                // meaning cancelled, so only one callback is held at a time.
                if (this@LoginActivity.filePathCallback != null) {
                    this@LoginActivity.filePathCallback!!.onReceiveValue(null)
                }
                this@LoginActivity.filePathCallback = filePathCallback

                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "*/*"
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")

                // The result comes back in onActivityResult under fileChooserRequestCode.
                // Returning true tells the WebView that this activity now owns the callback and
                // will complete it.
                this@LoginActivity.startActivityForResult(chooserIntent, this@LoginActivity.fileChooserRequestCode)

                return true
            }

        }
        webView.settings.userAgentString = _userAgent
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        // Page JavaScript can reach the bridge under the name JSBridge, and the bridge is given
        // this activity.
        webView.addJavascriptInterface(JSBridge(this@LoginActivity), "JSBridge")
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // If request is null, its URL is null and toString yields the text "null".
                // isAppUrl then returns false and target is null, so the branch below just returns
                // true.
                val url = request?.url.toString()
                Logging.log("Url loaded: " + url)

                // Only https URLs on the base host or one of its subdomains stay in the WebView.
                // Everything else is handed to an app that can view it, and the WebView is told to
                // skip it.
                if (!isAppUrl(request?.url)) {
                    // Pages outside the app's own site are opened in the external browser
                    val target = request?.url
                    if (target != null) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, target))
                        } catch (e: ActivityNotFoundException) {
                            Logging.log("No activity for: " + url)
                        }
                    }
                    return true
                }

                // The user agent is reapplied before each in-app load.
                view?.settings?.userAgentString = _userAgent
                view?.loadUrl(url)

                // Order matters here: the two exact invalidation patterns must be tested before
                // the bare /logout prefix below. That prefix would also match them and would show
                // no error.
                if (Regex("^http(s)://[^/]*app.example/logout\\?next=/login%3Ferror%3DERR_INVALIDATED$")
                        .containsMatchIn(url)
                ) { // Session invalidated: back to the login page with an error
                    // Clearing the stored credentials makes the next onCreate skip the automatic
                    // token-URL load.
                    logout()

                    webView.visibility = View.GONE
                    loginButton.visibility = View.VISIBLE
                    // Inside the WebViewClient, this refers to the client, so the static
                    // application context is passed instead.
                    if (isGooglePlayServicesAvailable(staticcontext)) {
                        googleLoginButton.visibility = View.VISIBLE
                    }
                    else {
                        googleLoginButton.visibility = View.INVISIBLE
                    }
                    descLogin.visibility = View.VISIBLE
                    descLogin2.visibility = View.VISIBLE
                    descAgency.visibility = View.GONE
                    signupButton.visibility = View.GONE
                    googleSignupButton.visibility = View.GONE
                    descSignup.visibility = View.GONE
                    _type = _typeLogin
                    // The intro and "or" views are not touched in these branches, so they keep
                    // whatever state the last mode handler left.
                    showErrors(errors, getString(R.string.error_invalidated))
                } else if (Regex("^http(s)://[^/]*app.example/logout\\?next=/agency/login%3Ferror%3DERR_INVALIDATED$")
                        .containsMatchIn(url)
                ) { // Session invalidated: back to the agency login page with an error
                    logout()

                    webView.visibility = View.GONE
                    loginButton.visibility = View.VISIBLE
                    googleLoginButton.visibility = View.GONE
                    descLogin.visibility = View.GONE
                    descLogin2.visibility = View.GONE
                    descAgency.visibility = View.VISIBLE
                    signupButton.visibility = View.GONE
                    googleSignupButton.visibility = View.GONE
                    descSignup.visibility = View.GONE
                    _type = _typeAgency
                    showErrors(errors, getString(R.string.error_invalidated))
                }
                // Prefix match: any other /logout URL on the app host, whatever its query.
                else if (Regex("^http(s)://[^/]*app.example/logout").containsMatchIn(url)) { // Offer login page when a user has logged out of the mobile app
                    logout()

                    webView.visibility = View.GONE
                    loginButton.visibility = View.VISIBLE
                    if (isGooglePlayServicesAvailable(staticcontext)) {
                        googleLoginButton.visibility = View.VISIBLE
                    }
                    else {
                        googleLoginButton.visibility = View.INVISIBLE
                    }
                    descLogin.visibility = View.VISIBLE
                    descLogin2.visibility = View.VISIBLE
                    descAgency.visibility = View.GONE
                    signupButton.visibility = View.GONE
                    googleSignupButton.visibility = View.GONE
                    descSignup.visibility = View.GONE
                    _type = _typeLogin
                    hideErrors(errors)
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }
        }
        webView.settings.userAgentString = _userAgent

        // The session resumes automatically only when both stored values are non-empty. If either
        // is empty, for example after logout, the native form stays visible.
        if (token != "" && secret != "") {
            webView.visibility = View.VISIBLE
            Logging.log("HERE")
            webView.loadUrl(getTokensURL())
        }

        // LoginViewModelFactory supplies the instance, which stays scoped to this activity as
        // owner.
        loginViewModel = ViewModelProvider(this, LoginViewModelFactory()).get(LoginViewModel::class.java)



        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // the screen is at least started.
        loginViewModel.loginResult.observe(this@LoginActivity, Observer {
            val loginResult = it ?: return@Observer



            // error and success are checked independently. errorMsg!! throws if a result carries
            // an error but no message.
            if (loginResult.error != null) {
                showErrors(errors, loginResult.errorMsg!!)
            }
            if (loginResult.success != null) {
                // A PURCHASE result saves no credentials and opens the confirm-purchase page, so a
                // later restart will not resume a session from it.
                if (loginResult.success.userType == "PURCHASE") {
                    webView.visibility = View.VISIBLE
                    webView.settings.userAgentString = _userAgent
                    webView.loadUrl(getPurchaseURL())
                }
                else {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background. That is why getTokensURL, called just below, already sees the
                    // new values.
                    with(this@LoginActivity.getPreferences(Context.MODE_PRIVATE).edit()) {
                        Logging.log("Saving Results: " + loginResult.success)
                        putString(getString(R.string.shpf_token), loginResult.success.token)
                        putString(getString(R.string.shpf_secret), loginResult.success.secret)
                        putInt(getString(R.string.shpf_state), loginResult.success.state)
                        putString(getString(R.string.shpf_user_type), loginResult.success.userType)
                        apply()
                    }

                    webView.visibility = View.VISIBLE
                    webView.settings.userAgentString = _userAgent
                    webView.loadUrl(getTokensURL())
                }
            }
        })

        loginButton.setOnClickListener {
            // The soft keyboard is hidden using the clicked button's window token before the
            // request is sent.
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)

            // Agency mode sends the same two fields to loginAgency instead of login.
            if (_type == _typeAgency) {
                loginViewModel.loginAgency(usernameEditText.text.toString(), passwordEditText.text.toString())
            }
            else {
                loginViewModel.login(usernameEditText.text.toString(), passwordEditText.text.toString())
            }
        }

        signupButton.setOnClickListener {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)

            loginViewModel.signup(usernameEditText.text.toString(), passwordEditText.text.toString())
        }

        googleLoginButton.setOnClickListener {
            // The success and failure listeners are registered with this activity, so they are
            // detached when it stops.
            oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(this) { result ->
                    try {
                        // The code _googleLogin routes the chosen credential to loginGoogle in
                        // onActivityResult. No fill-in intent is given and the flag arguments are
                        // zero.
                        startIntentSenderForResult(
                            result.pendingIntent.intentSender, _googleLogin,
                            null, 0, 0, 0, null
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Logging.log("Couldn't start One Tap UI: ${e.localizedMessage}")
                    }
                }
                .addOnFailureListener(this) { e ->
                    // Sign-in could not start; stay on the signed-out UI.
                    Logging.log("YYY: ${e.localizedMessage}")
                }
        }

        googleSignupButton.setOnClickListener {
            oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener(this) { result ->
                    try {
                        // The code _googleSignup routes the credential to signupGoogle instead of
                        // loginGoogle.
                        startIntentSenderForResult(
                            result.pendingIntent.intentSender, _googleSignup,
                            null, 0, 0, 0, null
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Logging.log(
                            "Couldn't start One Tap UI: ${e.localizedMessage}"
                        )
                    }
                }
                .addOnFailureListener(this) { e ->
                    // Sign-in could not start; stay on the signed-out UI.
                    Logging.log("YYY: ${e.localizedMessage}")
                }
        }

    }


    /**
     * Clears the text and zeroes the margins so the hidden error view adds no top gap. It pairs
     * with showErrors.
     */
    fun hideErrors(errors: TextView) {
        errors.visibility = View.INVISIBLE
        errors.text = ""
        // The cast throws ClassCastException if the parent layout gives this view params without
        // margins.
        val layoutParams = errors.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        errors.setLayoutParams(layoutParams)
    }

    fun showErrors(errors: TextView, error: String) {
        errors.visibility = View.VISIBLE
        errors.text = error
        val layoutParams = errors.getLayoutParams() as ViewGroup.MarginLayoutParams
        // setMargins takes pixels, so this 40 px top margin is not scaled by screen density.
        layoutParams.setMargins(0, 40, 0, 0)
        errors.setLayoutParams(layoutParams)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logging.log("REQ: ${requestCode}")
        // Dispatches on the request code alone. resultCode is never checked, so a cancelled
        // sign-in ends in the ApiException branch rather than being filtered here.
        when (requestCode) {
            _googleLogin -> {
                try {
                    // getSignInCredentialFromIntent throws ApiException when the intent holds no
                    // credential, for example after the user dismisses the One Tap sheet.
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    val idToken = credential.googleIdToken
                    when {
                        // The request asks for a Google ID token, and only that token is forwarded
                        // to the view model. Any other credential type is just logged.
                        idToken != null -> {
                            // Got an ID token from Google. Use it to authenticate
                            // with the backend.
                            loginViewModel.loginGoogle(idToken)

                        }
                        else -> {
                            Logging.log("No ID token or password!")
                        }
                    }
                } catch (e: ApiException) {
                    Logging.log("XXX2 " + e.message)
                }
            }
            _googleSignup -> {
                try {
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    val idToken = credential.googleIdToken
                    when {
                        idToken != null -> {
                            // Got an ID token from Google. Use it to sign up
                            // with the backend.
                            loginViewModel.signupGoogle(idToken)

                        }
                        else -> {
                            Logging.log("No ID token or password!")
                        }
                    }
                } catch (e: ApiException) {
                    Logging.log("XXX1 " + e.message)
                }
            }
            // Completes the callback stored in onShowFileChooser. With no pending callback there
            // is nothing to answer.
            fileChooserRequestCode -> {
                if (filePathCallback == null) {
                    return;
                }
                var results: Array<Uri>? = null;
                // With no data, the result falls back to capturePath. If that is null too, results
                // stays null and the page receives null, meaning cancelled.
                if (data == null) {
                    // No data: fall back to the capture path
                    Logging.log("Capturing")
                    if (capturePath != null) {
                        results = arrayOf(Uri.parse(capturePath))
                    }
                } else {
                    // Only data.dataString is read, so the page receives at most one URI.
                    val dataString = data.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                    Logging.log("Not capturing " + results)
                }
                Logging.log("RES: " + results)

                // The callback is cleared after delivery so a later result cannot complete it a
                // second time.
                filePathCallback!!.onReceiveValue(results)
                filePathCallback = null
            }
        }
    }

    /**
     * Holds the WebView's pending chooser callback from onShowFileChooser until onActivityResult
     * delivers a result or a new chooser replaces it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val fileChooserRequestCode: Int = 100
    /**
     * This is read only as the fallback result when the chooser returns no data.
     */
    private var capturePath: String? = null



    /**
     * The base URL ends with a slash, so callers append paths directly. isAppUrl derives the
     * in-app host from it.
     */
    private fun getBaseURL(): String {
        val baseUrl = "https://app.example/"

        Logging.log("Type: release")

        return baseUrl
    }

    private fun isAppUrl(uri: Uri?): Boolean {
        val host = uri?.host ?: return false
        val baseHost = Uri.parse(getBaseURL()).host ?: return false
        if (uri.scheme != "https") {
            return false
        }
        return host.equals(baseHost, ignoreCase = true) ||
            host.lowercase().endsWith("." + baseHost.lowercase())
    }

    /**
     * The result is the base URL with "confirm-purchase" appended.
     */
    private fun getPurchaseURL(): String{
        var retURL = getBaseURL()

        retURL += "confirm-purchase"
        Logging.log("Loading: " + retURL)
        return retURL
    }

    private fun getTokensURL() : String {
        // Loads the token and secret from the shared preferences and builds the backend URL that logs the user in on the web view.
        val sharedPref = this@LoginActivity.getPreferences(Context.MODE_PRIVATE) ?: return ""

        val token = sharedPref.getString(getString(R.string.shpf_token), "")
        val secret = sharedPref.getString(getString(R.string.shpf_secret), "")
        val state = sharedPref.getInt(getString(R.string.shpf_state), 0)
        // A missing user type defaults to userTypeUser. An empty one, as logout writes, matches no
        // branch. Both end up with the path auth/token.
        val userType = sharedPref.getString(getString(R.string.shpf_user_type), userTypeUser)

        Logging.log("Path: " + userType)

        var inPath = "auth/token"

        // For example, a stored "Agency" selects auth/token/agency, giving the base URL, that
        // path, and then the token, secret and state query parameters.
        when (userType) {
            userTypeUser -> {
                inPath = "auth/token"
            }
            userTypeAgency -> {
                inPath = "auth/token/agency"
            }
            userTypeAgencyLogin -> {
                inPath = "auth/token/agency/login"
            }
        }


        var retURL = getBaseURL()
        retURL += inPath
        // Only the path is logged, the query carries the session secrets
        Logging.log("Loading: " + retURL)
        retURL += "?token=" + token
        retURL += "&secret=" + secret
        retURL += "&state=" + state

        return retURL
    }

    /**
     * Stores empty strings and zero rather than removing the keys. onCreate's non-empty check and
     * getTokensURL's defaults treat both the same way as absent.
     */
    public fun logout() {
        with(this@LoginActivity.getPreferences(Context.MODE_PRIVATE).edit()) {
            putString(getString(R.string.shpf_token), "")
            putString(getString(R.string.shpf_secret), "")
            putInt(getString(R.string.shpf_state), 0)
            putString(getString(R.string.shpf_user_type), "")
            apply()
        }
    }



    /**
     * context!! throws if context is null. Any status other than SUCCESS, such as one requiring an
     * update, counts as unavailable.
     */
    public fun isGooglePlayServicesAvailable(context: Context?): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context!!)

        return status == ConnectionResult.SUCCESS
    }

}
