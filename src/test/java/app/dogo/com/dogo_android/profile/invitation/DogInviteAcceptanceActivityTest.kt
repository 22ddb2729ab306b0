/*
 * Drives an invite acceptance from start to finish under Robolectric. The first owner creates a
 * dog and an invite on the backend. A second user then signs in, gets a display name, finishes
 * onboarding and opens the invite link. The test walks the accept dialog, the acceptance alert and
 * the confirm dialog, then checks the activity that follows and the dog's parent count. Every step
 * waits with idle or awaitMain, because dialogs and backend writes land asynchronously, so the
 * clicks must keep this order.
 */
package app.dogo.com.dogo_android.profile.invitation

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.databinding.InvitationBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import device.idle
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An invite link opened by another signed-in owner: the invitation is accepted and confirmed, the dog gains the parent, the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class DogInviteAcceptanceActivityTest {
    /**
     * Koin is stopped after the test so the next test's application can start it again without a
     * clash.
     */
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun anInviteLinkIsAcceptedAndTheDogGainsTheParent() {
        device.goOnline(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // The dog's id is kept to create the invite and, at the end, to read the dog's parents.
        val dogId = device.signInWithDog(dogName = "Rex")
        // The backend answers the invite POST with JSON whose inviteId becomes the last path
        // segment of the link launched below.
        val inviteId = JSONObject(device.backend("POST", "dogs/invites", """{"dogId":"$dogId"}""")).getString("inviteId")
        // The invited owner signs in on their phone.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna${System.nanoTime()}@example.com", "secret12")
        FirebaseAuth.getInstance().currentUser!!.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Anna").build())
        // Onboarding is marked done before the link is launched, so the next assertion checks how
        // the link resolves for a user past onboarding.
        get<PreferenceService>(PreferenceService::class.java).setOnboardingDone(true)
        val launch = device.launchApp(android.net.Uri.parse("exampleapp://app.example/invite/$inviteId"))
        assertEquals(DogInviteAcceptanceActivity::class.java.name, launch.component!!.className)
        // setup() takes the activity through create, start, resume and visible with the resolved
        // launch intent.
        val activity = Robolectric.buildActivity(DogInviteAcceptanceActivity::class.java, launch).setup().get()
        idle(2000)
        // single() fails the test if the accept dialog is missing or was added twice.
        val accept = activity.supportFragmentManager.fragments.filterIsInstance<AcceptInviteDialog>().single()
        val invitation = DataBindingUtil.getBinding<InvitationBinding>(accept.requireView())!!
        assertTrue(listOf(invitation.primaryButton, invitation.secondaryButton).all { it.isShown && it.text.isNotBlank() })
        // Both checks must hold: the dialog passes wideEnough within awaitMain, and overlaps finds
        // nothing in the invitation layout.
        assertTrue(device.awaitMain { device.wideEnough(accept.requireDialog()) } && device.overlaps(invitation.root).isEmpty())
        invitation.primaryButton.performClick()
        idle(2000)
        // The acceptance is told; its OK goes on to the confirmation.
        okOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).performClick()
        idle(1000)
        // The confirm dialog is a fragment, found by type; the positive button of its own dialog
        // leads on to the main screen.
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmInviteDialog>().single()
        okOf(confirm.dialog!!).performClick()
        // awaitNextActivity can yield null, so the !! fails the test if no activity follows.
        val main = device.awaitNextActivity(activity)
        assertEquals(MainScreenActivity::class.java.name, main!!.component!!.className)
        // Two parents means the creator plus the user who accepted.
        assertEquals(2, JSONObject(device.backend("GET", "dogs/$dogId")).getJSONArray("parents").length())
    }

    /**
     * Returns the positive button of either an AppCompat AlertDialog or a platform one; any other
     * dialog type throws a ClassCastException and fails the test.
     */
    private fun okOf(dialog: android.app.Dialog) = when (dialog) {
        is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        else -> (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
    }
}
