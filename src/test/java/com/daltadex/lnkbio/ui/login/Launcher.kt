package com.daltadex.lnkbio.ui.login

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start on these machines: runs the manifest's launcher activity in Robolectric, its
 * host here, against the backend stand-in of stubs/ (or the backend that -Dlnkbio.backend names),
 * and prints each view the screen shows with its text. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val backend = if (System.getProperty("lnkbio.backend") != null) null else startBackend()
        try {
            println("Backend: " + System.getProperty("lnkbio.backend"))
            val activity = launch()
            idle()
            show(activity.requireViewById(android.R.id.content), 0)
        } finally {
            backend?.stop()
        }
    }

    private fun show(view: View, depth: Int) {
        if (!view.isShown) return
        val name = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
        val text = ((view as? TextView)?.text ?: (view as? TextInputLayout)?.hint ?: "").toString()
        if (name != "" || text != "") {
            println("  ".repeat(depth) + view.javaClass.simpleName + (if (name == "") "" else " #$name") +
                (if (text == "") "" else ": $text"))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), depth + 1)
    }
}
