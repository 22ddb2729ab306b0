package app.dogo.com.dogo_android.dogcreation.birthday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity
import app.dogo.com.dogo_android.dogcreation.gender.DogCreationGenderScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.databinding.BirthdaySelectBinding
import dogcreation.DogCreationViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import resources.Strings

class DogCreationBirthdayFragment : Fragment() {

  private lateinit var binding: BirthdaySelectBinding

  private val profileViewModel: DogCreationViewModel by activityViewModel()

  /**
   * Built lazily from the activity-shared profile, so createParameters runs on first access, not
   * at fragment construction.
   */
  private val birthdayViewModel: DogCreationBirthdayViewModel by viewModel { createParameters() }

  private fun openGenderScreen() {
    activity?.navigateTo(DogCreationGenderScreen())
  }

  private fun showError(error: Throwable) {
    activity?.showErrorDialog(error)
  }

  private fun onSaveClicked(unused: View) {
    birthdayViewModel.saveBirthday()
  }

  private fun onBackClicked(unused: View) {
    activity?.onBackPressedDispatcher?.onBackPressed()
  }

  /**
   * Skipping moves on without saving, so the profile keeps whatever birthday it already had.
   */
  private fun onNextClicked(unused: View) {
    openGenderScreen()
  }

  /**
   * Only a successful save moves on; a false value keeps the user on this screen.
   */
  private fun onSavedChanged(saved: Boolean) {
    if (saved) {
      openGenderScreen()
    }
  }

  /**
   * With no shared profile, both values are null; the view model accepts this and fails only when
   * saving, with MissingId.
   */
  private fun createParameters(): ParametersHolder {
    val id = profileViewModel.dogProfile?.id
    val birthdayMs = profileViewModel.dogProfile?.birthdayTimeMs
    return parametersOf(DogCreationBirthdayViewModel.PropertyBundle(id, birthdayMs))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = BirthdaySelectBinding.inflate(inflater, container, false)
    binding.setViewModel(birthdayViewModel)
    binding.headerText.text = getString(Strings.dogBirthdayTitle, profileViewModel.dogProfile?.name)
    // Needed so the binding can observe the view model's LiveData and stop when the view is
    // destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // Without a dog profile this screen can't go on, so the activity takes over
    if (profileViewModel.dogProfile == null) {
      (activity as? DogCreationActivity)?.restartDogCreation()
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Observers use viewLifecycleOwner, so they are dropped with the view and registered again
    // when it is recreated.
    birthdayViewModel.onError.observe(viewLifecycleOwner) { showError(it) }
    binding.nextButton.setOnClickListener { onSaveClicked(it) }
    binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
    birthdayViewModel.savedEvent.observe(viewLifecycleOwner) { onSavedChanged(it) }
  }
}
