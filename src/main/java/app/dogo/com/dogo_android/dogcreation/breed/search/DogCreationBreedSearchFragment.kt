/*
 * Shows a full-screen breed search dialog whose layout is bound to a DogBreedEditViewModel and to
 * this fragment as the adapter listener. Both listener callbacks go through selectBreed. It stores
 * the breed's id in the edit view model, then hands the breed to the activity-scoped
 * DogCreationViewModel and closes the dialog. When the view is created, any non-empty search text
 * from the screen argument pre-fills the input.
 */
package app.dogo.com.dogo_android.dogcreation.breed.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.util.extensionfunction.setFullscreenWindow
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.profile.dogprofile.edit.breed.DogBreedEditViewModel
import app.dogo.databinding.FragmentDogCreationBreedSearchDialogBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import dogcreation.DogCreationViewModel

class DogCreationBreedSearchFragment : DialogFragment(), BreedSearchAdapter.BreedSearchListener {
    private lateinit var binding: FragmentDogCreationBreedSearchDialogBinding
    private val viewModel: DogBreedEditViewModel by viewModel()

    private val sharedViewModel: DogCreationViewModel by activityViewModel()

    /**
     * Reads the screen from the "SCREEN_KEY" argument and throws if arguments are absent or hold
     * another type, so the fragment must always be created with this argument.
     */
    val screen: DogCreationBreedSearchAppScreen
        get() {
            val arguments = arguments
            val screen: AppScreen? = if (arguments != null) {
                // API 33+ offers a type-safe lookup; older versions need a manual type check
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", DogCreationBreedSearchAppScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? DogCreationBreedSearchAppScreen
                }
            } else {
                null
            }
            return screen!! as DogCreationBreedSearchAppScreen
        }

    private fun selectBreed(breed: DogBreed) {
        // A breed without an id is stored under the fixed "id_custom_breed" id, so the view model
        // never receives null.
        viewModel.setSelectedBreedId(breed.id ?: "id_custom_breed")
        confirmBreed(breed)
    }

    private fun dismissScreen() {
        // Allowing state loss keeps a tap on the back arrow from throwing when it lands after the
        // fragment's state has been saved.
        dismissAllowingStateLoss()
    }

    private fun clearSearchText() {
        binding.searchInput.setText("")
    }

    override fun onBreedSelected(breed: DogBreed) {
        selectBreed(breed)
    }

    override fun onBreedClicked(breed: DogBreed) {
        selectBreed(breed)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDogCreationBreedSearchDialogBinding.inflate(inflater, container, false).apply {
            // The layout gets the edit view model for its data and this fragment as its breed
            // listener.
            setProfileBreed(
                this@DogCreationBreedSearchFragment.viewModel)
            setSearchBreed(this@DogCreationBreedSearchFragment)
            // Binding to the view's lifecycle lets observed data in the layout update and stop
            // when the view is destroyed, not the fragment.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The search fills the screen: a floating dialog's window wraps its content, leaving the list no room.
        dialog?.window?.setFullscreenWindow()
    }

    private fun confirmBreed(breed: DogBreed) {
        // The selection is published before dismissing so the activity-scoped model already holds
        // the breed when the dialog goes away.
        publishSelection(breed)
        dismissAllowingStateLoss()
    }

    private fun publishSelection(breed: DogBreed) {
        sharedViewModel.selection.value = breed
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // An empty search text leaves the input as the layout inflated it.
        val isSearchTextExists = screen.searchText.isNotEmpty()
        if (isSearchTextExists) {
            binding.searchInput.setText(screen.searchText)
        }

        binding.toolbar.setNavigationOnClickListener { dismissScreen() }
        binding.clearIcon.setOnClickListener { clearSearchText() }
    }
}
