/*
 * Edits Rex's breed, birthday, gender and photo one sub-screen at a time from the profile edit
 * screen, then checks the saved dog. After each sub-screen saves, the edit binding is fetched
 * again from the shown DogProfileEditFragment before the next row is tapped, so the binding used
 * belongs to the view now shown. The photo step plays the gallery pick and the crop by handing
 * results back through the activity shadow. Back on the profile, both the summary text and the
 * view model's current dog profile must hold the new values.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.enums.Gender
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewFragment
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogBirthdayFragment
import app.dogo.com.dogo_android.profile.dogprofile.edit.breed.BreedEditFragment
import app.dogo.com.dogo_android.profile.dogprofile.edit.gender.DogPreviewGenderFragment
import app.dogo.com.dogo_android.service.App
import app.dogo.databinding.BirthdayBinding
import app.dogo.databinding.FragmentDogCreationBreedSearchDialogBinding
import app.dogo.databinding.EditGenderBinding
import com.canhub.cropper.CropImage
import device.awaitMain
import device.heldViewModel
import device.profile
import device.shown
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The profile's edit button opens the edit screen; breed (searched), birthday, gender and photo are changed there and the profile shows them. */
@RunWith(RobolectricTestRunner::class)
class DogProfileEditFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    /**
     * Collects the text of every TextView under a view, depth first; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the data binding already attached to a fragment's view; the double bang throws if that
     * view carries no binding.
     */
    private inline fun <reified B : androidx.databinding.ViewDataBinding> androidx.fragment.app.Fragment.binding(): B = DataBindingUtil.getBinding(requireView())!!

    @Test
    fun breedBirthdayGenderAndPhotoAreEditedFromTheProfile() {
        device.signInWithDog(dogName = "Rex")
        // The profile's edit button opens the edit screen, which stays shown.
        var (main, edit) = device.openProfileEdit()

        device.assertTextsApart(edit.buttonPrimary)
        // Breed: searched and picked from the list.
        edit.layoutSecond.root.performClick()
        val search = main.shown<BreedEditFragment>().binding<FragmentDogCreationBreedSearchDialogBinding>()
        search.searchInput.setText("bea")
        val rows = search.recyclerView
        // Typing "bea" filters the breed list, so the test waits for at least two matches before
        // looking at rows.
        assertTrue(awaitMain { (rows.adapter?.itemCount ?: 0) >= 2 })
        // Drawn: the list is taller than its rows, none under another text.
        assertTrue(awaitMain { rows.childCount >= 2 } && rows.height > 2 * rows.getChildAt(0).height)
        device.assertTextsApart(rows)
        // The app's shipped breeds: the match drawn in its row.
        val drawn = texts(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(drawn.toString(), "Beagle" in drawn)
        // Position 1, not 0, is the row expected to hold Beagle; it is checked above and then
        // clicked to pick the breed.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        edit = main.shown<DogProfileEditFragment>().binding()

        // Birthday: a date picked.
        edit.layoutFirst.root.performClick()
        val birthday = main.shown<DogBirthdayFragment>().binding<BirthdayBinding>()
        device.assertTextsApart(birthday.saveButton)
        // updateDate takes a zero-based month, hence the Calendar constant; only the year is
        // checked at the end.
        birthday.datePicker.updateDate(2022, Calendar.MAY, 10)
        birthday.saveButton.performClick()
        edit = main.shown<DogProfileEditFragment>().binding()

        // Gender: the picker turned to its second entry.
        edit.layoutThird.root.performClick()
        val gender = main.shown<DogPreviewGenderFragment>().binding<EditGenderBinding>()
        device.assertTextsApart(gender.saveButton)
        gender.picker.value = 1
        // Setting value does not fire the picker's listener, so the test calls it by hand with old
        // value 0 and new value 1; the end expects Gender.FEMALE from that index.
        shadowOf(gender.picker).onValueChangeListener.onValueChange(gender.picker, 0, 1)
        gender.saveButton.performClick()
        edit = main.shown<DogProfileEditFragment>().binding()

        // Photo: picked from the gallery (the camera was offered before), then cropped; it is uploaded as the dog's avatar.
        App.languageSettings.setCameraRationaleShown(true)
        val photo = java.io.File(main.cacheDir, "rex.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        edit.imageFirst.performClick()
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle(500)
        val crop = shadowOf(main).nextStartedActivity
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, floatArrayOf(), android.graphics.Rect(), 0, android.graphics.Rect(), 1)))
        // The long idle gives the avatar upload time to finish before the edit screen is left.
        idle(3000)

        // Back on the profile: what was saved.
        main.onBackPressedDispatcher.onBackPressed()
        val profile = main.profile()
        assertTrue(profile.dogSummary.text.toString(), awaitMain { profile.dogSummary.text.contains("Beagle") && profile.dogSummary.text.contains("2022") })
        val dog = main.shown<DogPreviewFragment>().heldViewModel<DogPreviewViewModel>().profilePreview.value!!.currentDogProfile
        assertEquals("beagle", dog.breedId)
        assertEquals(2022, Calendar.getInstance().apply { timeInMillis = dog.birthdayTimeMs!! }[Calendar.YEAR])
        assertEquals(Gender.FEMALE, dog.gender)
        // After the upload, the avatar address is expected to lie under attachments/.
        assertTrue(dog.avatar, dog.avatar.contains("attachments/"))
    }
}
