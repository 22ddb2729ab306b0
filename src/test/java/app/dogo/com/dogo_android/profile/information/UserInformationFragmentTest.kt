package app.dogo.com.dogo_android.profile.information

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionFragment
import app.dogo.databinding.ProfileInformationBinding
import com.google.firebase.auth.FirebaseAuth
import device.awaitMain
import device.idle
import device.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An owner without a name of their own opens the dog parents: their information shows (email), a blank name is refused, the name is saved and the flow goes on (a dog with one parent: the family invite). */
@RunWith(RobolectricTestRunner::class)
class UserInformationFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theOwnerViewsAndEditsTheirInformation() {
        val email = "owner${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12")
        device.createSharedDog(name = "Bella")
        device.payPremium()
        val (main, edit) = device.openProfileEdit()
        edit.buttonSecondary.performClick()
        val info = DataBindingUtil.getBinding<ProfileInformationBinding>(main.shown<UserInformationFragment>().requireView())!!
        device.assertTextsApart(info.saveButton)
        assertEquals(email, info.emailInput.text.toString())
        info.nameInput.setText(" ")
        info.saveButton.performClick()
        idle(1000)
        assertEquals(null, FirebaseAuth.getInstance().currentUser!!.displayName)
        main.shown<UserInformationFragment>()
        info.nameInput.setText("Anna")
        info.saveButton.performClick()
        idle(3000)
        assertEquals("Anna", FirebaseAuth.getInstance().currentUser!!.displayName)
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is InviteFamilySuggestionFragment } })
    }
}
