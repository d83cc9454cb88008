/*
 * Robolectric tests that drive LoginActivity against the loopback backend server from
 * stubs/backend, started before each test with lnkbio.backend pointing at it. Tests fill the form
 * or feed an activity result, then read saved preferences, the web view's last URL and the error
 * text. Each test gets a new server, so its sign-ups and orders don't carry over.
 */
package com.daltadex.lnkbio.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.daltadex.lnkbio.R
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs that reach the backend, driven through LoginActivity against the stand-in of stubs/. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var backend: Backend

    @Before
    fun useBackend() {
        backend = startBackend()
    }

    @After
    fun stopBackend() {
        backend.stop()
        // Cleared so a later test, such as Launcher, starts its own server instead of reusing this
        // stopped one's URL.
        System.clearProperty("lnkbio.backend")
    }

    private fun LoginActivity.submit(email: String, password: String, button: Int = R.id.login) {
        (view(R.id.username) as EditText).setText(email)
        (view(R.id.password) as EditText).setText(password)
        view(button).performClick()
    }

    private fun LoginActivity.error() = (view(R.id.errors) as TextView).text.toString()

    private fun LoginActivity.assertSignedIn(path: String, state: Int, userType: String) {
        val prefs = getPreferences(Context.MODE_PRIVATE)
        val token = prefs.getString(getString(R.string.shpf_token), "")
        val secret = prefs.getString(getString(R.string.shpf_secret), "")
        assertNotEquals("", token)
        assertNotEquals("", secret)
        assertEquals(userType, prefs.getString(getString(R.string.shpf_user_type), ""))
        assertEquals(state, prefs.getInt(getString(R.string.shpf_state), -1))
        assertEquals("https://app.example/$path?token=$token&secret=$secret&state=$state",
            shadowOf(webView()).lastLoadedUrl)
        assertTrue(shown(R.id.webview))
    }

    /** The result that One Tap hands back for a Google account. */
    private fun oneTap(idToken: String) = Intent().also {
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, it, "status")
        // The single declared constructor is called by reflection with isAccessible set; idToken
        // goes in the seventh place and only the e-mail besides it is non-null.
        val credential = SignInCredential::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance("me@example.com", null, null, null, null, null, idToken, null, null) as SignInCredential
        SafeParcelableSerializer.serializeToIntentExtra(credential, it, "sign_in_credential")
    }

    @Test
    fun logInWithPassword() {
        val activity = launch()
        activity.submit("demo@example.com", "demo-pass")
        activity.assertSignedIn("auth/token", 3, "User")
    }

    @Test
    fun wrongPasswordShowsTheBackendError() {
        val activity = launch()
        activity.submit("demo@example.com", "not-the-password")
        assertEquals("Wrong password", activity.error())
        assertTrue(activity.shown(R.id.errors))
        assertFalse(activity.shown(R.id.webview))
    }

    @Test
    fun signUpThenTheSameEmailIsTaken() {
        val activity = launch()
        activity.view(R.id.switch_to_signup).performClick()
        activity.submit("new@example.com", "new-pass", R.id.signup)
        // Sign-up creates an account with state 0 and no is_login, hence state 0 and type User;
        // the second try fails on the e-mail alone, whatever the password, since signUp uses
        // putIfAbsent.
        activity.assertSignedIn("auth/token", 0, "User")
        val second = launch()
        second.submit("new@example.com", "other-pass", R.id.signup)
        assertEquals("This account already exists", second.error())
    }

    @Test
    fun agencyLogInPicksUserTypeAndTokenPath() {
        val activity = launch()
        activity.view(R.id.switch_to_agency).performClick()
        activity.submit("agency@example.com", "agency-pass")
        // The agency accounts differ in is_login, read from an optional fifth column of
        // accounts.txt; the test expects it to pick both the user type and the token path.
        activity.assertSignedIn("auth/token/agency", 0, "Agency")
        activity.submit("multi@example.com", "multi-pass")
        activity.assertSignedIn("auth/token/agency/login", 0, "AgencyLogin")
    }

    @Test
    fun googleSignUpThenLogInFromOneTapResult() {
        val activity = launch()
        // The buttons start One Tap, which cannot start here: the form stays.
        activity.view(R.id.google_login).performClick()
        idle()
        assertFalse(activity.shown(R.id.webview))

        // Here request code 1 is log-in and 2 sign-up: the unknown token fails with No such
        // account until sign-up stores it; having no dots, the whole token is the account key.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, oneTap("google-user-1"))
        assertEquals("No such account", activity.error())
        shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK, oneTap("google-user-1"))
        activity.assertSignedIn("auth/token", 0, "User")

        val next = launch()
        // next would start from the session saved above; logging out first makes the check below
        // depend on this One Tap log-in.
        next.logout()
        shadowOf(next).callOnActivityResult(1, Activity.RESULT_OK, oneTap("google-user-1"))
        next.assertSignedIn("auth/token", 0, "User")
    }

    @Test
    fun savedSessionOpensTheWebViewAtStart() {
        val first = launch()
        first.view(R.id.switch_to_agency).performClick()
        first.submit("multi@example.com", "multi-pass")
        val url = shadowOf(first.webView()).lastLoadedUrl
        val next = launch()
        assertEquals(url, shadowOf(next.webView()).lastLoadedUrl)
        assertTrue(next.shown(R.id.webview))
    }

    @Test
    fun unreachableBackendIsAnError() {
        // With the server stopped the call cannot connect; the test checks only that some error
        // shows, not its text.
        backend.stop()
        val activity = launch()
        activity.submit("demo@example.com", "demo-pass")
        assertTrue(activity.shown(R.id.errors))
        assertFalse(activity.shown(R.id.webview))
    }

    @Test
    fun answerWithoutTokenShowsItsFirstError() {
        // A one-off server answers every path with HTTP 200 and info but no token, plus two
        // errors; the expected text shows such an answer is treated as a failure, displaying only
        // errors[0].
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") {
            val body = """{"info":{"state":1},"errors":["first","second"]}""".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
        try {
            System.setProperty("lnkbio.backend", "http://${server.address.hostString}:${server.address.port}/")
            val activity = launch()
            activity.submit("demo@example.com", "demo-pass")
            assertEquals("first", activity.error())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun purchaseIsRecordedThenARepeatIsRejected() {
        val activity = launch()
        // Calls the static view model directly; the server keeps order ids in a set, so repeating
        // order-1 gets the repeat error, shown like a log-in error.
        LoginActivity.loginViewModel.buy("order-1", "purchase-token", "mini_month")
        assertEquals("https://app.example/confirm-purchase", shadowOf(activity.webView()).lastLoadedUrl)
        LoginActivity.loginViewModel.buy("order-1", "purchase-token", "mini_month")
        assertEquals("This order was already recorded", activity.error())
    }
}
