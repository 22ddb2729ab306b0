/*
 * Lets the user change the breed of an existing dog profile using the breed search layout.
 * Selecting or confirming a breed both go through saveBreed, which records the chosen id in the
 * view model and asks it to update the dog whose id comes from the screen stored in the arguments.
 * The view model reports errors and a saved event through LiveData that is observed with the view
 * lifecycle. When the saved event carries true, a user who is not signed in is sent to the
 * activity built by createIntent, and the fragment is then popped.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.breed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchAdapter
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import app.dogo.com.dogo_android.util.extensionfunction.popFragment
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.databinding.FragmentDogCreationBreedSearchDialogBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel

class BreedEditFragment : Fragment(), BreedSearchAdapter.BreedSearchCallback {
    private val viewModel: DogBreedEditViewModel by viewModel()

    private lateinit var binding: FragmentDogCreationBreedSearchDialogBinding

    // Reads the screen passed in the fragment arguments; fails if it is missing.
    private fun getScreen(): BreedEditScreen {
        val args = arguments
        val screen = if (args != null) {
            // From API 33 the typed getParcelable overload is used. Older versions use the
            // deprecated untyped call with a safe cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("SCREEN_KEY", BreedEditScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("SCREEN_KEY") as? BreedEditScreen
            }
        } else {
            null
        }
        // A missing argument or one of the wrong type ends here with a NullPointerException
        // instead of falling back to a default screen.
        return screen!!
    }

    /**
     * Selecting and confirming are handled the same way, and either one saves right away.
     */
    override fun onBreedSelected(breed: DogBreed) {
        saveBreed(breed)
    }

    override fun onBreedConfirmed(breed: DogBreed) {
        saveBreed(breed)
    }

    private fun showError(throwable: Throwable) {
        activity?.showErrorMessage(throwable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDogCreationBreedSearchDialogBinding.inflate(inflater, container, false)
        // The layout receives the view model and this fragment as its search callback; setting the
        // lifecycle owner lets the LiveData bindings update.
        binding.setProfileBreed(viewModel)
        binding.setSearchBreed(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only a host that implements ScreenHost is told that the screen resumed; other activities
        // get no call.
        if (activity is ScreenHost) {
            (activity as ScreenHost).onScreenResumed()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so they are not
        // doubled when the view is created again.
        viewModel.onError.observe(viewLifecycleOwner) { showError(it) }

        // Prefills the search with the dog's custom breed; an empty name, including one from a
        // null customBreed, leaves the field as it is.
        if (getScreen().breedName.isNotEmpty()) {
            binding.searchInput.setText(getScreen().breedName)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked()
        }
        binding.listContainer.setOnClickListener {
            clearSearchText()
        }
        viewModel.breedSavedEvent().observe(viewLifecycleOwner) {
            onLoginRequested(it)
        }
    }

    private fun clearSearchText() {
        binding.searchInput.setText("")
    }

    private fun onLoginRequested(openedFromPrompt: Boolean) {
        // A false event does nothing, so the fragment stays open.
        if (openedFromPrompt) {
            if (!viewModel.isUserSignedIn()) {
                activity?.let { it.startActivity(it.createIntent("dog_edit")) }
            }
            popFragment()
        }
    }

    private fun onBackClicked() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun saveBreed(breed: DogBreed) {
        // A breed with a null id is stored under the fixed id "id_custom_breed", so the selection
        // always has an id.
        val customBreed = breed.id ?: "id_custom_breed"
        viewModel.setSelectedBreedId(customBreed)
        // The dog id is read from the arguments on each save, so this throws if they are missing.
        viewModel.updateDogBreed(breed, getScreen().dogProfile.id)
    }
}
