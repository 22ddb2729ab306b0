package app.dogo.com.dogo_android.profile.dogprofile

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditFragment
import app.dogo.com.dogo_android.profile.dogprofile.edit.ProfileEditScreen
import app.dogo.com.dogo_android.profile.dogprofile.edit.name.EditNameFragment
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.databinding.DogProfileEditBinding
import app.dogo.databinding.ProfileNameBinding
import device.heldViewModel
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The profile tab shows the current dog; its name is edited (an empty name refused) and the profile shows the new one. */
@RunWith(RobolectricTestRunner::class)
class DogPreviewFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    private inline fun <reified T> shown(main: androidx.fragment.app.FragmentActivity): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun theProfileTabShowsTheDogAndItsNameIsEdited() {
        device.signInWithDog(dogName = "Rex")
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.PROFILE)
        idle(3000)
        val preview = shown<DogPreviewFragment>(main)
        assertEquals("Rex", preview.heldViewModel<DogPreviewViewModel>().profilePreview.value!!.currentDogProfile.name)

        main.openScreen(ProfileEditScreen())
        idle(2000)
        val edit = DataBindingUtil.getBinding<DogProfileEditBinding>(shown<DogProfileEditFragment>(main).requireView())!!
        assertEquals("Rex", edit.layoutFourth.firstLabel.text.toString())
        edit.layoutFourth.root.performClick()
        idle(1000)
        val name = DataBindingUtil.getBinding<ProfileNameBinding>(shown<EditNameFragment>(main).requireView())!!
        name.nameInput.setText("")
        name.saveButton.performClick()
        idle(1000)
        assertEquals(main.getString(R.string.input_too_short), ShadowToast.getTextOfLatestToast())
        name.nameInput.setText("Max")
        name.saveButton.performClick()
        idle(3000)

        shown<DogProfileEditFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        idle(3000)
        assertEquals("Max", shown<DogPreviewFragment>(main).heldViewModel<DogPreviewViewModel>().profilePreview.value!!.currentDogProfile.name)
    }
}
