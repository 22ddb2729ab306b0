package app.dogo.com.dogo_android.dogcreation

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.enums.Gender
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.databinding.AvatarBinding
import app.dogo.databinding.BirthdaySelectBinding
import app.dogo.databinding.BreedBinding
import app.dogo.databinding.FragmentDogCreationBreedSearchDialogBinding
import app.dogo.databinding.DogNameFragmentBinding
import app.dogo.databinding.GenderPickerBinding
import app.dogo.databinding.TrainingReminderFragmentBinding
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A returning user with no dog is made to create one before the main screen: name, photo, breed, birthday, gender, first reminder. */
@RunWith(RobolectricTestRunner::class)
class DogCreationActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    private lateinit var activity: DogCreationActivity

    /** Runs the main looper until the shown screen is a [T] with its view. */
    private inline fun <reified T : ViewDataBinding> awaitStep(fragmentName: String): T {
        var top: androidx.fragment.app.Fragment? = null
        check(device.awaitMain { top = activity.supportFragmentManager.fragments.lastOrNull { it.isResumed && it.view != null }; top?.javaClass?.simpleName == fragmentName }) {
            "$fragmentName not shown: ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}"
        }
        return DataBindingUtil.getBinding(top!!.requireView())!!
    }

    private fun awaitUntil(what: String, condition: () -> Boolean) = check(device.awaitMain(done = condition)) { "Not reached: $what" }

    @Test
    fun returningUserWithoutDogCreatesOneAndGoesOnToTheMainScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        device.goOnline(context)
        // A returning user: onboarded, signed in with an email account, no dog yet.
        PreferenceService(context).apply { setOnboardingDone(true); noDogs = true }
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner${System.nanoTime()}@example.com", "secret12")
        val creation = device.launchApp()
        assertEquals(DogCreationActivity::class.java.name, creation.component!!.className)
        activity = Robolectric.buildActivity(DogCreationActivity::class.java, creation).setup().get()

        // An empty name is refused with the error message.
        val name = awaitStep<DogNameFragmentBinding>("DogCreationNameFragment")
        device.assertTextsApart(name.toolbar)
        name.saveButton.performClick()
        device.idle(100)
        assertEquals(context.getString(R.string.input_too_short), ShadowToast.getTextOfLatestToast())
        val users = get<UserRepository>(UserRepository::class.java)
        name.nameInput.setText("Rex")
        name.saveButton.performClick()

        val avatar = awaitStep<AvatarBinding>("DogCreationAvatarFragment")
        device.assertTextsApart(avatar.toolbar)
        avatar.saveButton.performClick()

        // The breed is searched for and picked from the list.
        val breed = awaitStep<BreedBinding>("DogCreationBreedFragment")
        device.assertTextsApart(breed.toolbar)
        breed.root.performClick()
        val search = awaitStep<FragmentDogCreationBreedSearchDialogBinding>("DogCreationBreedSearchFragment")
        search.searchInput.setText("lab")
        val rows = search.recyclerView
        awaitUntil("breed rows: ${rows.adapter?.itemCount}") { (rows.adapter?.itemCount ?: 0) >= 2 }
        // Drawn: the list (in the dialog's window) is taller than its rows, none under another text.
        awaitUntil("breed rows laid out") { rows.childCount >= 2 }
        assertTrue(rows.height > 2 * rows.getChildAt(0).height)
        device.assertTextsApart(rows)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        device.idle(100)
        breed.saveButton.performClick()

        val birthday = awaitStep<BirthdaySelectBinding>("DogCreationBirthdayFragment")
        device.assertTextsApart(birthday.toolbar)
        birthday.nextButton.performClick()

        val gender = awaitStep<GenderPickerBinding>("DogCreationGenderFragment")
        device.assertTextsApart(gender.toolbar)
        // The subtitle, with the dog's name, is drawn in the subtitle's place under the title.
        assertEquals(context.getString(R.string.dog_creation_gender_subtitle, "Rex"), gender.root.findViewById<android.widget.TextView>(R.id.subtitle_text).text.toString())
        gender.nextButton.performClick()

        // The first reminder is the last step; the dog is stored with what was given, and the main screen opens.
        val reminder = awaitStep<TrainingReminderFragmentBinding>("TrainingReminderFragment")
        device.assertTextsApart(reminder.toolbar)
        reminder.deleteButton.performClick()
        val main = device.awaitNextActivity(activity, seconds = 10)
        val dog = runBlocking { users.getDogProfileById(users.getCurrentDogId()) }
        assertEquals("Rex", dog.name)
        assertEquals("labrador", dog.breedId)
        assertEquals(Gender.MALE, dog.gender) // the picker's first entry, as shown
        assertEquals(MainScreenActivity::class.java.name, main!!.component!!.className)
    }
}
