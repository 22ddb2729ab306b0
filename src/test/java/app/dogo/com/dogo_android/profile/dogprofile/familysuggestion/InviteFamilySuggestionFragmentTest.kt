package app.dogo.com.dogo_android.profile.dogprofile.familysuggestion

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.profile.information.UserInformationFragment
import app.dogo.com.dogo_android.profile.invitation.AcceptInviteDialog
import app.dogo.com.dogo_android.profile.invitation.DogInviteAcceptanceActivity
import app.dogo.databinding.FamilySuggestionBinding
import app.dogo.databinding.InvitationBinding
import app.dogo.databinding.ProfileInformationBinding
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A premium dog creator invites a family member from the add-parent link: asked for their own name first (owner information), then the invite link is shared; it opens the invitation, which names them. */
@RunWith(RobolectricTestRunner::class)
class InviteFamilySuggestionFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun thePremiumCreatorSharesAnInviteLink() {
        // A returning user whose dog is set up for sharing (breed and birthday).
        com.google.firebase.auth.FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner${System.nanoTime()}@example.com", "secret12")
        device.createSharedDog("Bella")
        device.payPremium()
        val main = device.openMainScreen(android.net.Uri.parse("exampleapp://app.example/profile/add_parent"))
        idle(3000)
        var suggestion: InviteFamilySuggestionFragment? = null
        assertTrue(device.awaitMain { suggestion = main.supportFragmentManager.fragments.filterIsInstance<InviteFamilySuggestionFragment>().singleOrNull(); suggestion?.view != null })
        val shown = DataBindingUtil.getBinding<FamilySuggestionBinding>(suggestion!!.requireView())!!
        // Drawn: the title and the invite button carry words, no text on another.
        assertTrue(device.awaitMain { listOf(shown.title, shown.actionButton).all { it.isShown && it.height > 0 && it.text.isNotBlank() } } && device.overlappingTexts(shown.root).isEmpty())
        // The title says what the screen offers (it read "Invite family title").
        assertEquals("Invite your family", shown.title.text.toString())
        shown.actionButton.performClick()
        idle(3000)
        // Without a name of their own, the owner is asked for it first.
        val info = main.supportFragmentManager.fragments.filterIsInstance<UserInformationFragment>().single()
        val infoBinding = DataBindingUtil.getBinding<ProfileInformationBinding>(info.requireView())!!
        infoBinding.nameInput.setText("Anna")
        infoBinding.saveButton.performClick()
        idle(3000)
        assertEquals("Anna", com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!.displayName)
        val again = main.supportFragmentManager.fragments.filterIsInstance<InviteFamilySuggestionFragment>().single()
        DataBindingUtil.getBinding<FamilySuggestionBinding>(again.requireView())!!.actionButton.performClick()
        idle(3000)
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The family member opens the shared link on their phone: the invitation names who sent it.
        com.google.firebase.auth.FirebaseAuth.getInstance().createUserWithEmailAndPassword("bea${System.nanoTime()}@example.com", "secret12")
        val invite = org.robolectric.Robolectric.buildActivity(DogInviteAcceptanceActivity::class.java, device.launchApp(android.net.Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)))).setup().get()
        var message = ""
        device.awaitMain { invite.supportFragmentManager.fragments.filterIsInstance<AcceptInviteDialog>().singleOrNull()?.view
            ?.let { message = DataBindingUtil.getBinding<InvitationBinding>(it)!!.messageText.text.toString() }; message.startsWith("Anna") }
        assertEquals("Anna invited you to be a parent of Bella.", message)
    }
}
