package app.dogo.com.dogo_android.dogcreation.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity
import app.dogo.com.dogo_android.dogcreation.login.DogCreationLoginScreen
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.databinding.GenderPickerBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import dogcreation.DogCreationViewModel

class DogCreationGenderFragment : Fragment() {
    private lateinit var binding: GenderPickerBinding
    private val creationViewModel by activityViewModel<DogCreationViewModel>()
    /**
     * Koin runs this only when the view model is first created, on its first access in
     * onCreateView. A profile loaded afterwards does not reach an existing instance. Null id and
     * gender pass through when no profile is loaded.
     */
    private val genderViewModel: GenderState by viewModel {
        parametersOf(
            GenderState.PropertyBundle(
                dogId = creationViewModel.dogProfile?.id,
                gender = creationViewModel.dogProfile?.gender
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GenderPickerBinding.inflate(inflater, container, false)
        binding.setGender(genderViewModel)
        binding.subtitleText.text =
            resources.getString(R.string.dog_creation_gender_subtitle, creationViewModel.dogProfile?.name)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume until a profile is present, so coming back to the screen
        // retries the load.
        if (creationViewModel.dogProfile == null) {
            (activity as? DogCreationActivity)?.reloadProfile()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        genderViewModel.onError.observe(viewLifecycleOwner) { showError(it) }
        binding.nextButton.setOnClickListener { onContinueClicked(it) }
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        genderViewModel.onSignInStateChanged.observe(viewLifecycleOwner) { onSignInStateChanged(it) }
    }

    private fun onSignInStateChanged(isSignedIn: Boolean) {
        // A false value is ignored. Only true moves the flow on.
        if (isSignedIn) {
            navigateNext()
        }
    }

    private fun navigateNext() {
        // Accounts needing setup go to the next step if signed in, otherwise to login. All others
        // go straight to the training reminder.
        if (creationViewModel.needsAccountSetup()) {
            if (creationViewModel.isUserSignedIn()) {
                (activity as? DogCreationActivity)?.proceedToNextStep()
            } else {
                activity?.startScreen(DogCreationLoginScreen())
            }
        } else {
            activity?.startScreen(TrainingReminderScreen.forOnboarding("dog_creation"))
        }
    }

    private fun onNextClicked(view: View) {
        navigateNext()
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onContinueClicked(view: View) {
        genderViewModel.onContinue()
    }

    private fun showError(th: Throwable) {
        activity?.showErrorDialog(th)
    }
}
