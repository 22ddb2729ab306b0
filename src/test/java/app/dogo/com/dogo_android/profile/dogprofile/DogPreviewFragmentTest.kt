package app.dogo.com.dogo_android.profile.dogprofile

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditFragment
import app.dogo.com.dogo_android.profile.dogprofile.edit.name.EditNameFragment
import app.dogo.databinding.ProfileNameBinding
import device.awaitMain
import device.idle
import device.profile
import device.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The profile tab shows the current dog; a tap on its picture opens the edit, the name is edited (an empty name refused) and the profile shows the new one. */
@RunWith(RobolectricTestRunner::class)
class DogPreviewFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    private inline fun <reified T> shown(main: androidx.fragment.app.FragmentActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun theProfileTabShowsTheDogAndItsNameIsEdited() {
        device.signInWithDog(dogName = "Rex")
        // The profile tab shows the dog; a tap on its picture opens the edit screen.
        val (main, edit) = device.openProfileEdit()
        assertEquals("Rex", edit.layoutFourth.firstLabel.text.toString())
        edit.layoutFourth.root.performClick()
        idle(1000)
        val name = DataBindingUtil.getBinding<ProfileNameBinding>(shown<EditNameFragment>(main).requireView())!!
        device.assertTextsApart(name.saveButton)
        name.nameInput.setText("")
        name.saveButton.performClick()
        idle(1000)
        assertEquals(main.getString(R.string.input_too_short), ShadowToast.getTextOfLatestToast())
        name.nameInput.setText("Max")
        name.saveButton.performClick()

        main.shown<DogProfileEditFragment>()
        main.onBackPressedDispatcher.onBackPressed()
        val profile = main.profile()
        assertTrue(profile.dogSummary.text.toString(), awaitMain { profile.dogSummary.text.startsWith("Max") })
        device.assertTextsApart(profile.dogSummary)
    }
}
