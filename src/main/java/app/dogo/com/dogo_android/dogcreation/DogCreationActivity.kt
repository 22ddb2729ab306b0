package app.dogo.com.dogo_android.dogcreation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.dogo.com.dogo_android.dogcreation.name.DogCreationNameScreen
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.view.main_screen.MainScreenNavigation
import dogcreation.DogCreationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the dog creation steps (name, avatar, breed, birthday, gender, sign-in, first reminder) as
 * screens in its content view. Started by v3.ForcedDogCreationScreen with the extras "dog_id" and
 * "is_first_screen"; finishes with the new dog's id under "newDogId" (a forced one then opens the main screen).
 */
class DogCreationActivity : AppCompatActivity() {

    private val viewModel: DogCreationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isAccountSetupNeeded = intent.getBooleanExtra("is_first_screen", false)
        if (viewModel.getCreatedDog() == null) {
            viewModel.setCreatedDogId(intent.getStringExtra("dog_id"))
        }
        if (savedInstanceState == null) {
            startDogCreation()
        }
    }

    /** Opens the first step, the name. */
    fun startDogCreation() {
        openScreen(DogCreationNameScreen())
    }

    /** Drops every step shown so far and the dog held, then starts again from the name. */
    fun restartDogCreation() {
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        viewModel.reset()
        startDogCreation()
    }

    fun reloadProfile() {
        viewModel.reloadProfile()
    }

    fun ensureProfile() {
        if (viewModel.profile == null) {
            viewModel.reloadProfile()
        }
    }

    /** After the account step: the first training reminder. */
    fun proceedToNextStep() {
        openScreen(TrainingReminderScreen.forOnboarding("dog_creation"))
    }

    /** The reminder is set: the dog is created. */
    fun continueDogCreation() {
        finishCreation(Activity.RESULT_OK)
    }

    /** The user left the sign-in step without an account. */
    fun skipDogCreation() {
        finishCreation(Activity.RESULT_CANCELED)
    }

    private fun finishCreation(resultCode: Int) {
        setResult(resultCode, Intent().putExtra("newDogId", viewModel.getCreatedDog()?.id))
        // A forced creation at launch has no caller waiting: the main screen opens, with the launch's deep link.
        if (resultCode == Activity.RESULT_OK && intent.getBooleanExtra("is_first_screen", false)) {
            openScreen(MainScreenNavigation(destination = intent.getParcelableExtra("destination_key", Parcelable::class.java)))
        }
        finish()
    }
}
