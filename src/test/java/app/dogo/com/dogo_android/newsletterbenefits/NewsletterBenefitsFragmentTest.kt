/*
 * One Robolectric test signs in a user with a dog, opens settings and taps settingsRow9, which
 * must start LoginActivity for a result. The test does not run that activity: it links an email
 * credential to the current Firebase user and answers the request with RESULT_OK and no data. The
 * main screen must then show NewsletterBenefitsFragment while UserRepository reports no
 * subscription. Its continue button must close the offer and turn the subscription on.
 */
package app.dogo.com.dogo_android.newsletterbenefits

import android.app.Activity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.login_v2.LoginActivity
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.databinding.NewsletterBenefitsBinding
import device.awaitMain
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A login from settings offers the newsletter to a user who has not subscribed; accepting subscribes and closes the offer. */
@RunWith(RobolectricTestRunner::class)
class NewsletterBenefitsFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aLoginFromSettingsOffersTheNewsletterAndAcceptingSubscribes() {
        device.signInWithDog()
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow9.performClick()
        // nextStartedActivityForResult holds the intent the main screen started for a result;
        // receiveResult later answers that request.
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // The login gives the user an email account.
        com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!
            .linkWithCredential(com.google.firebase.auth.EmailAuthProvider.getCredential("rex@example.com", "secret1"))
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null)

        val users = KoinJavaComponent.get<UserRepository>(UserRepository::class.java)
        // Checked before the offer appears, so the subscription is known to start off.
        assertFalse(users.isNewsletterSubscribed())
        lateinit var offer: NewsletterBenefitsFragment
        // offer is lateinit and is set inside awaitMain's condition by also, once the fragment is
        // found; it is read only after this assertion has passed.
        assertTrue(awaitMain { main.supportFragmentManager.fragments.filterIsInstance<NewsletterBenefitsFragment>().firstOrNull()?.also { offer = it }?.isResumed == true })
        val benefits = DataBindingUtil.getBinding<NewsletterBenefitsBinding>(offer.requireView())!!
        device.assertTextsApart(benefits.continueButton)
        // The first benefit says what the newsletter brings (it read "Benefit 1").
        device.shownText(benefits.root, "Training tips in your inbox")
        benefits.continueButton.performClick()
        assertTrue(awaitMain { main.supportFragmentManager.fragments.none { it is NewsletterBenefitsFragment } })
        // The subscription is turned on by the continue button tap, after it was off when the
        // offer opened.
        assertTrue(users.isNewsletterSubscribed())
    }
}
