/*
 * Walks through the change-email form reached from settings. An email account with a dog is made,
 * settings are opened, and its second row is clicked. The binding of the single EmailEntryFragment
 * then gives the email field and the submit button. An invalid address is submitted first and must
 * leave the account's email unchanged. A valid address must then replace the old one and add a
 * login code for the user in the backend.
 */
package app.dogo.com.dogo_android.email

import androidx.databinding.DataBindingUtil
import api.ApiService
import app.dogo.databinding.LayoutEmailInputBaseBinding
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import app.dogo.resources.ResourceIds2
import com.google.firebase.auth.FirebaseAuth
import device.idle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** An email user changes the account's email from settings: an address that is no email is refused; a new one is set and its confirmation sent. */
@RunWith(RobolectricTestRunner::class)
class EmailEntryFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun changingTheEmailSetsTheNewAddressAndSendsItsConfirmation() {
        // One stamp serves both addresses, so the old and new ones belong to this run.
        val stamp = System.nanoTime()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("old$stamp@example.com", "secret12")
        runBlocking { get<ApiService>(ApiService::class.java).createDog(DogCreateRequest(RemoteDogModel(name = "Rex", gender = "male"))) }
        val main = device.openMainScreen()
        // The idle lets the fragment transaction finish before the form is looked up.
        device.openSettings(main).settingsRow2.performClick()
        idle(1000)
        // single() fails if the form is missing or open twice.
        val entry = main.supportFragmentManager.fragments.filterIsInstance<EmailEntryFragment>().single()
        val form = DataBindingUtil.getBinding<LayoutEmailInputBaseBinding>(entry.requireView())!!
        device.assertTextsApart(form.submitButton)

        form.emailField.setText("not an email")
        form.submitButton.performClick()
        idle(500)
        assertEquals(main.getString(ResourceIds2.invalidEmailFormat), ShadowToast.getTextOfLatestToast())
        // The refused address must not reach the account.
        assertEquals("old$stamp@example.com", FirebaseAuth.getInstance().currentUser!!.email)

        form.emailField.setText("new$stamp@example.com")
        form.submitButton.performClick()
        idle(1000)
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("new$stamp@example.com", user.email)
        // The loginCodes response is searched as raw JSON text for this uid, so a code stored for
        // the user shows that the confirmation was sent.
        assertTrue(device.backend("GET", "loginCodes").contains("\"userId\":\"${user.uid}\""))
    }
}
