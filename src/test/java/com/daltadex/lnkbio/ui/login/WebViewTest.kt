/*
 * Robolectric tests of the web view's behavior, reached through what LoginActivity registered on
 * it: the WebViewClient's URL routing, the WebChromeClient's new-window and file-chooser handling,
 * and the JSBridge interface. URLs are fed in directly, with no page loaded, and effects are read
 * from the shadow's last URL, started intents, preferences and logs.
 */
package com.daltadex.lnkbio.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.daltadex.lnkbio.R
import com.daltadex.lnkbio.apis.JSBridge
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWebView

/** Jobs of the web view, run through the clients and the bridge that LoginActivity registered. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Calls the registered client as the web view would for a navigation; true means the app
     * handled it.
     */
    private fun LoginActivity.open(url: String): Boolean =
        shadowOf(webView()).webViewClient.shouldOverrideUrlLoading(webView(), request(url))

    private fun LoginActivity.bridge() = shadowOf(webView()).getJavascriptInterface("JSBridge") as JSBridge

    private fun LoginActivity.prefs() = getPreferences(Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory preferences at once, so reads right after see t and s.
     */
    private fun LoginActivity.saveSession() =
        prefs().edit().putString(getString(R.string.shpf_token), "t").putString(getString(R.string.shpf_secret), "s").apply()

    @Test
    fun appUrlsStayInTheWebViewAndOthersGoToAnotherApp() {
        val activity = launch()
        // Expects https on app.example or a subdomain, host matched case-insensitively, to load in
        // the view with the fixed user agent and no outside intent.
        for (url in listOf("https://app.example/dashboard", "https://shop.app.example/item", "https://APP.example/x")) {
            activity.open(url)
            assertEquals(url, shadowOf(activity.webView()).lastLoadedUrl)
            assertEquals("ExampleMobileAppNoPlaystore", activity.webView().settings.userAgentString)
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        // These must go to another app as ACTION_VIEW with the exact URL: plain http, a host that
        // only starts with app.example, one that ends in app.example without a dot before it, and
        // a non-web scheme.
        val others = listOf("http://app.example/dashboard", "https://app.example.evil.test/", "https://evilapp.example/",
            "mailto:me@example.com")
        for (url in others) {
            assertTrue(activity.open(url))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
        assertEquals("https://APP.example/x", shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun newWindowGoesToTheBrowser() {
        val activity = launch()
        shadowOf(activity.webView()).setHitTestResult(
            ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://other.example/page"))
        // The link under the last touch comes from the hit test result; false means no window is
        // created, the URL having gone to another app.
        val opened = shadowOf(activity.webView()).webChromeClient
            .onCreateWindow(activity.webView(), false, true, Message())
        assertFalse(opened)
        assertEquals("https://other.example/page", shadowOf(activity).nextStartedActivity.dataString)
        // A window opened by script, with no link under the last touch, is dropped.
        shadowOf(activity.webView()).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null))
        assertFalse(shadowOf(activity.webView()).webChromeClient.onCreateWindow(activity.webView(), false, false, Message()))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun logoutUrlsClearTheSessionAndShowTheirForm() {
        val activity = launch()
        val errors = activity.view(R.id.errors) as TextView
        // Each case saves a session and shows the web view, so each URL must set the token to an
        // empty string (the read defaults to null), hide the view and show the login form; the
        // decoded next parameter picks the error, none for a bare logout.
        val cases = listOf(
            "https://app.example/logout" to "",
            "https://app.example/logout?next=/login%3Ferror%3DERR_INVALIDATED" to activity.getString(R.string.error_invalidated),
            "https://app.example/logout?next=/agency/login%3Ferror%3DERR_INVALIDATED" to activity.getString(R.string.error_invalidated)
        )
        for ((url, error) in cases) {
            activity.saveSession()
            activity.webView().visibility = android.view.View.VISIBLE
            activity.open(url)
            assertEquals("", activity.prefs().getString(activity.getString(R.string.shpf_token), null))
            assertFalse(activity.shown(R.id.webview))
            assertTrue(activity.shown(R.id.login))
            assertEquals(error, errors.text.toString())
        }
        // The last case's next path starts with /agency, so the agency description stays shown.
        assertTrue(activity.shown(R.id.desc_agency))
        assertFalse(activity.shown(R.id.desc_login))
    }

    @Test
    fun fileChooserAnswersEachRequestOnce() {
        val activity = launch()
        val answers = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { answers.add(it) }
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        val chrome = shadowOf(activity.webView()).webChromeClient
        chrome.onShowFileChooser(activity.webView(), callback, params)
        chrome.onShowFileChooser(activity.webView(), callback, params)
        // Two requests in a row yield exactly one null answer before any chooser result; with the
        // result below, each request is answered once.
        assertEquals(listOf<Array<Uri>?>(null), answers)

        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/1")))
        assertArrayEquals(arrayOf(Uri.parse("content://files/1")), answers[1])

        chrome.onShowFileChooser(activity.webView(), callback, params)
        // A cancelled chooser answers with null rather than leaving the request waiting.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        assertEquals(3, answers.size)
        assertNull(answers[2])
    }

    @Test
    fun bridgeStateMessagesReachTheNextTokensUrl() {
        val activity = launch()
        val state = activity.getString(R.string.shpf_state)
        activity.saveSession()
        // Messages take the form name||value; each updatePassword variant saves its value as the
        // state and an unknown name changes nothing. No user type is saved, and the next launch is
        // expected to use the plain auth/token path with t, s and 6.
        for ((message, saved) in listOf("U_updatePassword||4" to 4, "AG_updatePassword||5" to 5, "AGL_updatePassword||6" to 6)) {
            activity.bridge().showMessageInNative(message)
            assertEquals(saved, activity.prefs().getInt(state, 0))
        }
        activity.bridge().showMessageInNative("UNKNOWN||9")
        assertEquals(6, activity.prefs().getInt(state, 0))
        assertEquals("https://app.example/auth/token?token=t&secret=s&state=6", shadowOf(launch().webView()).lastLoadedUrl)
    }

    @Test
    fun reviewAsksPlayWhichIsAbsent() {
        val activity = launch()
        // Clearing the log first means only lines from this message count; the review request is
        // expected to log under PlayCore and open nothing.
        ShadowLog.clear()
        activity.bridge().showMessageInNative("REVIEW")
        idle()
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun buyWithoutPlayBillingTellsThePage() {
        val activity = launch()
        // Billing cannot connect here, so the page is expected to hear of it through a javascript:
        // URL calling errorGooglePlay.
        activity.bridge().showMessageInNative("BUY||pp_to_submit_month")
        idle()
        assertEquals("javascript:errorGooglePlay()", shadowOf(activity.webView()).lastLoadedUrl)
    }
}
