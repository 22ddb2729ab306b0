/*
 * One Robolectric test registers a new email account starting from the onboarding. Already a
 * member opens a LoginActivity built from the onboarding's started intent, and label2 on its login
 * fragment opens the registration form, which is submitted twice. The first submit, with passwords
 * that differ, must put PasswordsDonTMatch on the confirm field and leave no user. The second must
 * finish the login signed in with the email. The login's result then goes back to the onboarding,
 * which must drop its Already a member link and move on from Get started to NotificationFragment.
 */
package app.dogo.com.dogo_android.login_v2

import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.descendants
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.databinding.LoginFragmentBinding
import app.dogo.databinding.LoginLayoutBinding
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new user registers with email from the welcome screen: passwords that differ are refused; the account made, the onboarding goes on with it. */
@RunWith(RobolectricTestRunner::class)
class EmailRegisterFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun registeringWithEmailCreatesTheAccountAndTheOnboardingGoesOn() {
        // Signs out first, so the no-user check after the refused submit cannot see a user that
        // was already signed in.
        FirebaseAuth.getInstance().signOut()
        // nanoTime keeps the new address unique on each run, so registering cannot hit an existing
        // account.
        val email = "new${System.nanoTime()}@example.com"
        val onboarding = device.startOnboarding()
        device.clickText(onboarding, onboarding.getString(R.string.already_a_member))
        val request = shadowOf(onboarding).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, request).setup().get()
        device.idle()
        DataBindingUtil.getBinding<LoginFragmentBinding>(login.supportFragmentManager.fragments.last().requireView())!!
            .includedLogin.label2.performClick()
        device.idle()
        val form = DataBindingUtil.getBinding<LoginLayoutBinding>(login.supportFragmentManager.fragments.last().requireView())!!
        // The form's fields in their order on screen: email, password, password again.
        val (emailInput, passwordInput, confirmInput) = (form.root as ViewGroup).descendants.filterIsInstance<EditText>().toList()
        emailInput.setText(email)
        passwordInput.setText("secret12")

        confirmInput.setText("secret13")
        form.submitButton.performClick()
        device.idle()
        assertEquals(login.getString(R.string.PasswordsDonTMatch), form.confirmPasswordLayout.error.toString())
        // The mismatch is refused before any account is made, so no user is signed in yet.
        assertEquals(null, FirebaseAuth.getInstance().currentUser)

        confirmInput.setText("secret12")
        form.submitButton.performClick()
        device.awaitMain { login.isFinishing }
        assertEquals(email, FirebaseAuth.getInstance().currentUser!!.email)
        // The onboarding gets LoginActivity's result code and intent as the answer to its request.
        shadowOf(onboarding).receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        device.idle()
        // With the account made, the welcome screen must no longer offer Already a member.
        assertFalse(device.composeTexts(onboarding).contains(onboarding.getString(R.string.already_a_member)))
        device.clickText(onboarding, onboarding.getString(R.string.onboarding_welcome_get_started_button_title))
        assertEquals("NotificationFragment", device.awaitFragment(onboarding, "NotificationFragment").first())
        // The registered account is still the signed-in user after the onboarding moves on.
        assertEquals(email, FirebaseAuth.getInstance().currentUser!!.email)
    }
}
