/*
 * Signs in anonymously, creates a shared dog with an empty name and pays premium, then presses the
 * profile edit screen's secondary button, which opens the name dialog. A name of two spaces must
 * leave an error on the input layout. " Max " must close the dialog and be stored as Max in the
 * UserRepository profile for that dog. A started activity must follow.
 */
package app.dogo.com.dogo_android.profile.dogprofile.namedialog

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.databinding.NameDialogBinding
import com.google.firebase.auth.FirebaseAuth
import device.awaitMain
import device.idle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A guest whose dog has no name opens the dog parents from the profile: the dog is named in a dialog first (a blank name refused). */
@RunWith(RobolectricTestRunner::class)
class EnterNameDialogFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun theDogIsNamedInTheDialog() {
        FirebaseAuth.getInstance().signInAnonymously()
        val dogId = device.createSharedDog(name = "")
        device.payPremium()
        val (main, edit) = device.openProfileEdit()
        edit.buttonSecondary.performClick()
        var dialog: EnterNameDialogFragment? = null
        // The dialog is captured inside awaitMain because the fragment can be listed before its
        // view exists.
        check(awaitMain { dialog = main.supportFragmentManager.fragments.filterIsInstance<EnterNameDialogFragment>().firstOrNull(); dialog?.view != null })
        val name = DataBindingUtil.getBinding<NameDialogBinding>(dialog!!.requireView())!!
        assertTrue(awaitMain { device.wideEnough(dialog!!.requireDialog()) } && device.overlaps(name.root).isEmpty())
        name.nameInput.setText("  ")
        name.saveButton.performClick()
        idle(1000)
        assertNotNull(name.nameLayout.error)
        name.nameInput.setText(" Max ")
        name.saveButton.performClick()
        idle(2000)
        assertEquals(emptyList<Any>(), main.supportFragmentManager.fragments.filterIsInstance<EnterNameDialogFragment>())
        // Reading the profile through UserRepository checks the stored name, so the surrounding
        // spaces must have been trimmed before saving.
        assertEquals("Max", runBlocking { get<UserRepository>(UserRepository::class.java).getDogProfileById(dogId).name })
        // A guest goes on to sign in before sharing the dog.
        assertNotNull(shadowOf(main).nextStartedActivity)
    }
}
