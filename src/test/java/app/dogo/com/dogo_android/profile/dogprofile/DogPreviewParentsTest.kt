/*
 * Builds a dog with two parents through the backend. A new email user named Anna creates a shared
 * dog and an invite. device.signedInUser is then set to a fresh id, under which Bea's name is
 * saved and the invite accepted. The owner's id is restored and made premium. The profile tab's
 * parents list must draw three cells, with each name readable on its tint. The third cell opens
 * the dog parents screen.
 */
package app.dogo.com.dogo_android.profile.dogprofile

import androidx.compose.ui.graphics.Color
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.profile.parents.DogParentsFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import bindings.CellDogPreviewParentBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import device.awaitMain
import device.backend
import device.profile
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile preview lists the dog's parents (names on their tints) and the add cell, which opens the dog parents screen. */
@RunWith(RobolectricTestRunner::class)
class DogPreviewParentsTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theProfileListsTheParentsAndTheAddCellOpensThem() {
        // System.nanoTime in the address keeps each run's account new.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner${System.nanoTime()}@example.com", "secret12")
        FirebaseAuth.getInstance().currentUser!!.updateProfile(UserProfileChangeRequest.Builder().setDisplayName("Anna").build())
        val dogId = device.createSharedDog(name = "Bella")
        val owner = device.signedInUser
        val invite = JSONObject(backend("POST", "dogs/invites", """{"dogId":"$dogId"}""")).getString("inviteId")
        device.signedInUser = "bea-${System.nanoTime()}"
        backend("PUT", "users/me", """{"user":{"name":"Bea"}}""")
        backend("POST", "dogs/invites/$invite")
        // Restoring the owner's id before payPremium and opening the main screen shows the list
        // from Anna's side, where she is listed as You.
        device.signedInUser = owner
        device.payPremium()

        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.PROFILE)
        val list = main.profile().dogParentsList
        // Three cells are expected, the two parents and the add cell last; take(2) and cells[2]
        // below rely on this order.
        assertTrue(awaitMain { list.childCount == 3 })
        val cells = (0 until 3).map { list.getChildAt(it) }
        val parents = cells.take(2).map { DataBindingUtil.getBinding<CellDogPreviewParentBinding>(it)!! }
        assertEquals(listOf("You", "Bea"), parents.map { it.nameText.text.toString() })
        assertTrue(cells.all { it.isShown && it.width > 0 } && parents.all { it.tintBackground.width >= it.nameText.width })
        // The names read on their tints.
        assertTrue(parents.all { device.contrast(Color(it.nameText.currentTextColor), Color(it.tintBackground.backgroundTintList!!.defaultColor)) >= 4.5f })
        device.assertTextsApart(list)
        cells[2].performClick()
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is DogParentsFragment && it.view?.isShown == true } })
    }
}
