/*
 * Checks both outcomes of the verify_email link on the main screen, and how the success screen is
 * left. The first test signs up an email account and gives it a dog through the API service. It
 * then opens the same link twice, before and after the address is marked verified, and expects the
 * failed fragment and then the confirmed one. The second test opens the success screen directly
 * with openScreen. It leaves the screen once by its button and once by back, and the main activity
 * stays open.
 */
package app.dogo.com.dogo_android.email

import android.net.Uri
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import api.ApiService
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import com.google.firebase.auth.FirebaseAuth
import device.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The emailed confirmation link opens the app: before the server confirmed the address the failed screen shows, after it the confirmed one with its words; Done and back leave the confirmed screen. */
@RunWith(RobolectricTestRunner::class)
class EmailConfirmationTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun confirmationLinkShowsWhetherTheServerConfirmedTheAddress() {
        // A fresh address per run makes a new account, which starts unverified.
        val email = "user${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12")
        // The dog is created before the main screen opens, so the account is not sent to dog
        // creation first.
        runBlocking { get<ApiService>(ApiService::class.java).createDog(DogCreateRequest(RemoteDogModel(name = "Rex", gender = "male"))) }
        // The same link is opened both times, so only the verification state changes between the
        // two openings.
        val link = Uri.parse("exampleapp://app.example/verify_email?verifyEmail=$email")

        val unconfirmed = device.openMainScreen(link)
        assertTrue(awaitMain { unconfirmed.supportFragmentManager.fragments.any { it is EmailConfirmationFailedFragment && it.isResumed } })
        // The overlap check covers the whole window's decor view, not only the failed fragment.
        device.assertTextsApart(unconfirmed.window.decorView)

        // The address is marked verified for the current uid only after the failed screen has been
        // seen.
        FirebaseAuth.getInstance().setEmailVerified(FirebaseAuth.getInstance().currentUser!!.uid, email)
        val confirmed = device.openMainScreen(link)
        assertTrue(awaitMain { confirmed.supportFragmentManager.fragments.any { it is EmailConfirmationFragment && it.isResumed } })
        // The signed-in user object must report verification too, not only the screen.
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isEmailVerified)
        // getBinding returns null if the fragment's view is not bound with this layout, and the !!
        // then fails.
        val screen = androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.SimpleToolbarBinding>(
            confirmed.supportFragmentManager.fragments.first { it is EmailConfirmationFragment }.requireView())!!
        val shown = listOf(screen.titleText, screen.subtitleText, screen.button)
        // Title, subtitle and button must each be shown with non-blank text; their texts form the
        // failure message.
        assertTrue(shown.map { it.text }.toString(), shown.all { it.isShown && it.text.isNotBlank() })
    }

    @Test
    fun doneAndBackLeaveTheConfirmedScreen() {
        val main = device.openMainScreen()
        // This is a lambda so the fragment list is read again on each call; the fragment is
        // removed and added anew between the two openings.
        val confirmed = { main.supportFragmentManager.fragments.filterIsInstance<EmailConfirmationSuccessFragment>().firstOrNull { it.isResumed } }
        main.openScreen(EmailConfirmationSuccessScreen(false, "email_confirmation"))
        assertTrue(awaitMain { confirmed() != null })
        androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.SimpleToolbarBinding>(confirmed()!!.requireView())!!.button.performClick()
        // Done must remove the fragment from the manager altogether, not just hide it.
        assertTrue("Done left the screen", awaitMain { main.supportFragmentManager.fragments.none { it is EmailConfirmationSuccessFragment } })

        main.openScreen(EmailConfirmationSuccessScreen(false, "email_confirmation"))
        assertTrue(awaitMain { confirmed() != null })
        // Back is sent through the dispatcher, so callbacks registered on it receive it.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue("back left the screen", awaitMain { main.supportFragmentManager.fragments.none { it is EmailConfirmationSuccessFragment } })
        // Back must close only the success screen and must not finish the main activity.
        assertTrue(!main.isFinishing)
    }
}
