/*
 * Robolectric tests of the login screen that need no backend: which views each form shows, how the
 * switch links change form and clear the error, the help link's intent, the view model's field
 * checks and the progress layout. Each test starts the activity through launch(), which follows
 * the manifest's launcher intent.
 */
package com.daltadex.lnkbio.ui.login

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.daltadex.lnkbio.R
import com.daltadex.lnkbio.data.LoginDataSource
import com.daltadex.lnkbio.data.LoginRepository
import com.daltadex.lnkbio.databinding.ProgressBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Messages carry each view's resource entry name, so a failure names the view; isShown is
     * false when the view or any ancestor is not visible.
     */
    private fun LoginActivity.assertForm(shown: List<Int>, hidden: List<Int>) {
        shown.forEach { assertTrue(resources.getResourceEntryName(it), shown(it)) }
        hidden.forEach { assertFalse(resources.getResourceEntryName(it), shown(it)) }
    }

    /**
     * login sits in both the log-in and agency lists, so the agency form reuses the log-in button.
     */
    private val logInForm = listOf(R.id.intro_login, R.id.login, R.id.or_1, R.id.switch_to_signup, R.id.switch_to_agency)
    private val signUpForm = listOf(R.id.intro_signup, R.id.signup, R.id.or_2, R.id.switch_to_login)
    private val agencyForm = listOf(R.id.intro_agency, R.id.login, R.id.switch_to_login2)

    @Test
    fun startShowsLogInFormWithoutGoogleButtons() {
        val activity = launch()
        activity.assertForm(logInForm + R.id.username + R.id.password, signUpForm + R.id.intro_agency + R.id.switch_to_login2 + R.id.webview)
        // Play services are absent here: the Google button keeps its space but does not show.
        assertEquals(View.INVISIBLE, activity.view(R.id.google_login).visibility)
    }

    @Test
    fun switchesShowTheirFormAndClearTheError() {
        val activity = launch()
        val errors = activity.view(R.id.errors) as TextView
        val switches = listOf(
            R.id.switch_to_signup to signUpForm, R.id.switch_to_login to logInForm,
            R.id.switch_to_agency to agencyForm, R.id.switch_to_login2 to logInForm
        )
        val all = (logInForm + signUpForm + agencyForm).toSet()
        for ((link, form) in switches) {
            // An error is planted before each click so every switch must visibly clear it.
            activity.showErrors(errors, "old error")
            activity.view(link).performClick()
            // Everything in the other forms that this form lacks must be hidden, so the shared
            // login button is never required hidden.
            activity.assertForm(form, (all - form.toSet()).toList())
            assertEquals("", errors.text.toString())
            assertFalse(activity.shown(R.id.errors))
        }
        // The loop ends on the log-in form, so this checks that the agency form removes the Google
        // button entirely, GONE rather than INVISIBLE.
        activity.view(R.id.switch_to_agency).performClick()
        assertEquals(View.GONE, activity.view(R.id.google_login).visibility)
    }

    @Test
    fun helpLinkOpensTheArticleInTheBrowser() {
        val activity = launch()
        activity.view(R.id.intro_button).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("help.app.example", intent.data!!.host)
    }

    @Test
    fun loginDataChangedChecksUsernameThenPassword() {
        val model = LoginViewModel(LoginRepository(LoginDataSource()))
        // Expects the username checked first: with both fields bad only its error is set; then a
        // five-character password fails while six pass, a name without @ passes, and a blank one
        // fails.
        model.loginDataChanged("not@an-email", "123")
        assertEquals(LoginFormState(usernameError = R.string.invalid_username), model.loginFormState.value)
        model.loginDataChanged("me@example.com", "12345")
        assertEquals(LoginFormState(passwordError = R.string.invalid_password), model.loginFormState.value)
        model.loginDataChanged("plain name", "123456")
        assertEquals(LoginFormState(isDataValid = true), model.loginFormState.value)
        model.loginDataChanged(" ", "123456")
        assertEquals(LoginFormState(usernameError = R.string.invalid_username), model.loginFormState.value)
    }

    @Test
    fun progressBindingInflatesProgressLayout() {
        val binding = ProgressBinding.inflate(LayoutInflater.from(launch()))
        assertEquals("Please wait…", binding.text.text.toString())
    }
}
