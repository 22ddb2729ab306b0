/*
 * Signs in with a nameless dog that has a completed course, opens the profile tab and drives the
 * name dialog that appears there. The dialog is refused once and then accepted once, in that
 * order. The blank name keeps it added; the real name dismisses it and reaches the profile's
 * summary.
 */
package app.dogo.com.dogo_android.view.dogname

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.databinding.DialogDogNameBinding
import device.awaitMain
import device.backend
import device.profile
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A dog without a name whose course certificate is still being made: the profile asks for its name (a blank one refused with its error shown) and shows it. */
@RunWith(RobolectricTestRunner::class)
class DogNameDialogFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theProfileAsksForTheDogsNameAndShowsIt() {
        // An empty name is what makes the profile ask for one.
        val dogId = device.signInWithDog(dogName = "")
        backend("POST", "dogs/$dogId/courses", """{"courses":{"puppy_basics":"complete"}}""")
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.PROFILE)
        var dialog: DogNameDialogFragment? = null
        assertTrue(awaitMain { dialog = main.supportFragmentManager.fragments.filterIsInstance<DogNameDialogFragment>().firstOrNull(); dialog?.view != null })
        val name = DataBindingUtil.getBinding<DialogDogNameBinding>(dialog!!.requireView())!!
        assertTrue(awaitMain { device.wideEnough(dialog!!.requireDialog()) } && device.overlaps(name.root).isEmpty())
        // A single space counts as too short and is refused with that error.
        name.nameInput.setText(" ")
        name.saveButton.performClick()
        val tooShort = main.getString(app.dogo.resources.ResourceIds2.input_too_short)
        assertTrue(awaitMain { name.inputLayout.error?.toString() == tooShort })
        // Refused input leaves the dialog open.
        assertTrue(dialog!!.isAdded)
        name.nameInput.setText("Max")
        name.saveButton.performClick()
        assertTrue(awaitMain { !dialog!!.isAdded })
        val profile = main.profile()
        assertTrue(profile.dogSummary.text.toString(), awaitMain { profile.dogSummary.text.startsWith("Max") })
    }
}
