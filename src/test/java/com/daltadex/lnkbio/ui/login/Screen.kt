package com.daltadex.lnkbio.ui.login

import android.os.Looper
import android.view.View
import android.webkit.WebView
import backend.Backend
import java.nio.file.Path
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the manifest's launcher activity, as the launcher does. */
fun launch(): LoginActivity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val activity = Class.forName(intent.component!!.className).asSubclass(LoginActivity::class.java)
    return Robolectric.buildActivity(activity, intent).setup().get()
}

fun LoginActivity.view(id: Int): View = requireViewById(id)

fun LoginActivity.shown(id: Int) = view(id).isShown

fun LoginActivity.webView() = view(com.daltadex.lnkbio.R.id.webview) as WebView

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the backend stand-in of stubs/ and points the app's backend setting at it. */
fun startBackend(): Backend =
    Backend(0, Path.of("stubs/backend/accounts.txt")).also { System.setProperty("lnkbio.backend", it.url()) }
