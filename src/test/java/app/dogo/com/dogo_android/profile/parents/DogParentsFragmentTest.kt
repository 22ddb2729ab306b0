/*
 * Sets up a dog with two parents through the backend. device.signedInUser is switched to a new id
 * so that user can accept the invite, then switched back to the owner. The parents list is then
 * opened from the profile edit screen. The test checks the rows and button texts, removes the
 * non-creator through the adapter and reads the backend's parents map. Finally it taps Invite and
 * reads the share intent the activity started. The owner must be restored before payPremium and
 * the UI steps that follow.
 */
package app.dogo.com.dogo_android.profile.parents

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.databinding.DogParentBinding
import app.dogo.databinding.ParentsListBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import device.awaitMain
import device.backend
import device.idle
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dog's creator sees the dog's parents listed (rows drawn), removes one and shares an invite for a new one. */
@RunWith(RobolectricTestRunner::class)
class DogParentsFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theParentsAreListedRemovedAndInvited() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner${System.nanoTime()}@example.com", "secret12")
        FirebaseAuth.getInstance().currentUser!!.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Anna").build())
        val dogId = device.createSharedDog(name = "Bella")
        // The creator's id is kept so the test can switch back after the second parent joins, and
        // to compare against the backend's parents keys at the end.
        val owner = device.signedInUser
        // A second parent joins through an invite.
        val invite = JSONObject(backend("POST", "dogs/invites", """{"dogId":"$dogId"}""")).getString("inviteId")
        // The nanoTime suffix makes the second user's id new on each run.
        device.signedInUser = "bea-${System.nanoTime()}"
        // The second user is named Bea, so a row's name can be matched later.
        backend("PUT", "users/me", """{"user":{"name":"Bea"}}""")
        backend("POST", "dogs/invites/$invite")
        device.signedInUser = owner
        device.payPremium()

        val (main, edit) = device.openProfileEdit()
        edit.buttonSecondary.performClick()
        var parents: DogParentsFragment? = null
        // Each try reassigns parents, so the fragment found last is kept once its view exists;
        // check throws if it never appears.
        check(awaitMain { parents = main.supportFragmentManager.fragments.filterIsInstance<DogParentsFragment>().firstOrNull(); parents?.view != null })
        val list = DataBindingUtil.getBinding<ParentsListBinding>(parents!!.requireView())!!
        // The adapter count shows both parents loaded; the childCount wait that follows checks
        // that both rows are laid out.
        assertTrue(awaitMain { list.list.adapter?.itemCount == 2 })
        // Both rows are laid out with their names, and the buttons show their words.
        assertTrue(awaitMain { list.list.childCount == 2 })
        val names = (0 until 2).map { DataBindingUtil.getBinding<DogParentBinding>(list.list.getChildAt(it))!!.nameText }
        assertTrue(names.all { it.isShown } && names.any { it.text.toString() == "Bea" })
        // The texts are compared in order: primary is the literal Invite, secondary the close
        // string resource.
        assertEquals(listOf("Invite", main.getString(R.string.close)), listOf(list.primaryButton, list.secondaryButton).map { it.text.toString() })
        assertTrue(device.overlaps(list.root).isEmpty())
        val adapter = list.list.adapter as ParentsAdapter
        // The row to remove is the first position whose item is not the creator, so the owner's
        // row stays.
        val bea = (0 until 2).first { !adapter.getItem(it).isCreator }
        adapter.removeAt(bea) // the row swiped away
        idle(2000)
        // After the removal settles, only the owner's id remains as a key of the backend's parents
        // object.
        assertEquals(listOf(owner), JSONObject(backend("GET", "dogs/$dogId/parents")).getJSONObject("parents").keys().asSequence().toList())

        list.primaryButton.performClick()
        idle(2000)
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does; !! fails
        // the test if it is absent.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("invite/"))
    }
}
