/*
 * One Robolectric test drives email login from start to end. It first creates a Firebase account,
 * creates a dog for it through the Koin-provided ApiService, and signs out. It then opens the
 * onboarding, follows Already a member into a LoginActivity built from the intent the onboarding
 * started, and opens the email form. A malformed address, a wrong password and the right password
 * are submitted in that order on the same form, checked in turn by the field error, the dialog's
 * message and the signed-in user. Finally the login's result is handed back to the onboarding,
 * which must start MainScreenActivity.
 */
package app.dogo.com.dogo_android.login_v2

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.descendants
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.databinding.LoginFragmentBinding
import app.dogo.databinding.LoginLayoutBinding
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import api.ApiService
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A returning user logs in from the onboarding's welcome screen with email and password: an address that is none is marked on its field, a wrong password is refused, the right one opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun aWrongPasswordShowsTheErrorAndTheRightOneOpensTheMainScreen() {
        // nanoTime makes each run's address unique, so creating the account cannot clash with one
        // already made under the same email.
        val email = "owner${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12")
        // The dog is created while the new account is still signed in, so it belongs to that
        // account.
        runBlocking { get<ApiService>(ApiService::class.java).createDog(DogCreateRequest(RemoteDogModel(name = "Rex", gender = "male"))) }
        FirebaseAuth.getInstance().signOut()

        val onboarding = device.startOnboarding()
        device.clickText(onboarding, onboarding.getString(R.string.already_a_member))
        // Robolectric does not start the next activity by itself: the intent the onboarding
        // started is taken here, used to build LoginActivity, and later answered with
        // receiveResult.
        val request = shadowOf(onboarding).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, request).setup().get()
        device.idle()
        device.assertTextsApart(login.window.decorView)
        // The tertiary button on the login's last fragment leads to the email form, which then
        // becomes the last fragment.
        DataBindingUtil.getBinding<LoginFragmentBinding>(login.supportFragmentManager.fragments.last().requireView())!!
            .includedLogin.tertiaryButton.performClick()
        device.idle()
        val form = DataBindingUtil.getBinding<LoginLayoutBinding>(login.supportFragmentManager.fragments.last().requireView())!!
        // The form's fields in their order on screen: email, password.
        val (emailInput, passwordInput) = (form.root as ViewGroup).descendants.filterIsInstance<EditText>().filter { it.isShown }.toList()
        emailInput.setText("not-an-address")
        passwordInput.setText("secret12")
        form.submitButton.performClick()
        device.idle()
        // Drawn: the address's error stands under the email field.
        val emailField = generateSequence(emailInput.parent) { it.parent }.filterIsInstance<TextInputLayout>().first()
        assertEquals(login.getString(R.string.EmailAddressInvalid), emailField.error?.toString())
        // The field's error alone: no error dialog opens over it.
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        emailInput.setText(email)

        passwordInput.setText("wrong-one")
        form.submitButton.performClick()
        device.idle()
        // Read after the idle, the latest dialog is the one opened by the refused sign-in.
        val error = ShadowDialog.getLatestDialog()
        // The sign-in service's own words for the refusal.
        val refusal = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "wrong-one").exception!!.localizedMessage
        assertEquals(refusal, error.findViewById<TextView>(android.R.id.message).text.toString())
        error.dismiss()
        // The refused sign-in, and the check call just before it, leave no user signed in.
        assertEquals(null, FirebaseAuth.getInstance().currentUser)

        passwordInput.setText("secret12")
        form.submitButton.performClick()
        // The right password finishes the login; the signed-in email is checked only after that.
        device.awaitMain { login.isFinishing }
        assertEquals(email, FirebaseAuth.getInstance().currentUser!!.email)
        // Hands LoginActivity's result code and intent to the onboarding as the answer to the
        // request it started.
        shadowOf(onboarding).receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertEquals(MainScreenActivity::class.java.name, device.awaitNextActivity(onboarding)!!.component!!.className)
    }
}
