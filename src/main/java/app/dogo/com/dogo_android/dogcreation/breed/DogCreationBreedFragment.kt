package app.dogo.com.dogo_android.dogcreation.breed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity
import app.dogo.com.dogo_android.dogcreation.birthday.DogCreationBirthdayScreen
import app.dogo.com.dogo_android.dogcreation.breed.search.DogCreationBreedSearchAppScreen
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.replaceScreen
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.databinding.BreedBinding
import dogcreation.DogCreationViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DogCreationBreedFragment : Fragment() {

    // Shared with the hosting activity
    private val breedViewModel: DogCreationViewModel by activityViewModel()

    /**
     * Koin reads the profile id once, when this view model is first created in onCreateView. A
     * profile loaded later does not reach it, and the id may be null.
     */
    private val creationViewModel: BreedViewModel by viewModel {
        parametersOf(
            BreedViewModel.PropertyBundle(
                id = breedViewModel.profile?.id
            )
        )
    }

    private lateinit var binding: BreedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BreedBinding.inflate(inflater, container, false)
        binding.setViewModel(creationViewModel)
        binding.setSelectedBreed(breedViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a missing profile is requested again after returning to this
        // screen.
        if (breedViewModel.profile == null) {
            (activity as? DogCreationActivity)?.ensureProfile()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Submission errors are passed to the activity; nothing is shown once detached.
        creationViewModel.onError.observe(viewLifecycleOwner) {
            handleError(it)
        }

        binding.saveButton.setOnClickListener(::onContinueClicked)
        binding.root.setOnClickListener(::onSearchClicked)
        binding.toolbar.setNavigationOnClickListener(::onNavigateBack)

        // Only a true value navigates; false leaves the user on this screen.
        creationViewModel.onValid.observe(viewLifecycleOwner) {
            onValidChanged(it)
        }
    }

    private fun onSkipClicked(view: View) {
        openBirthday()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigateBack(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSearchClicked(view: View) {
        openBreedSearch()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContinueClicked(view: View) {
        // With a breed chosen, navigation waits for onValid after submission. With none, the step
        // goes straight to birthday.
        breedViewModel.breed.value?.let {
            creationViewModel.submitBreed(it)
        } ?: openBirthday()
    }

    private fun onValidChanged(valid: Boolean) {
        if (valid) {
            openBirthday()
        }
    }

    private fun openBreedSearch() {
        // A breed with an id, or no breed at all, gives an empty query.
        val breed: DogBreed? = breedViewModel.breed.value
        // Only a custom breed (without an id) pre-fills the search query
        val data = if (breed != null && breed.id == null) breed.name else ""
        activity?.openScreen(DogCreationBreedSearchAppScreen(data))
    }

    private fun openBirthday() {
        activity?.replaceScreen(DogCreationBirthdayScreen())
    }

    private fun handleError(error: Throwable) {
        activity?.showError(error)
    }
}
