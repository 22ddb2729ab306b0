/*
 * Collects a dog's name during dog creation and moves on to the avatar step. Save sends the typed
 * name and the current created dog's id to a fragment-scoped name view model. Its result comes
 * back through two LiveData streams. On success, the returned dog id is stored in the
 * activity-scoped creation view model, which is shared across this activity's fragments. A
 * duplicate result needs dialog confirmation before navigation. The keyboard is shown on every
 * resume and hidden on every pause.
 */
package app.dogo.com.dogo_android.dogcreation.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.avatar.DogCreationAvatarScreen
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen
import app.dogo.com.dogo_android.util.extensionfunction.showDuplicateDogDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showKeyboard
import app.dogo.databinding.DogNameFragmentBinding
import dogcreation.DogCreationViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DogCreationNameFragment : Fragment() {

    private lateinit var binding: DogNameFragmentBinding
    private val profileViewModel by activityViewModel<DogCreationViewModel>()
    private val nameViewModel by viewModel<DogNameViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DogNameFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(nameViewModel)
        // Binding to the view lifecycle lets LiveData expressions in the layout update only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on pause so it does not stay open over the next screen or the
        // dialog.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard(binding.nameInput)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveButton.setOnClickListener(::onSaveClicked)
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        // Both observers use viewLifecycleOwner, so results stop arriving once the view is
        // destroyed.
        nameViewModel.onError.observe(viewLifecycleOwner, ::showError)
        nameViewModel.nameSubmitted.observe(viewLifecycleOwner, ::onNameSubmitted)
    }

    private fun navigateToAvatar() {
        activity?.navigateToScreen(DogCreationAvatarScreen())
    }

    private fun onSaveClicked(view: View) {
        val name = binding.nameLayout.editText?.text.toString()
        // This can be null, for example before any dog has been created in this activity, and then
        // a null id is submitted.
        val createdDog = profileViewModel.getCreatedDog()
        nameViewModel.submitName(
            createdDog?.id,
            name,
        )
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showError(cause: Throwable) {
        activity?.showErrorMessage(cause)
    }

    private fun onNameSubmitted(result: DogNameViewModel.SubmitResult) {
        // The id is stored before any duplicate dialog, so it is kept even if the user never
        // proceeds.
        profileViewModel.setCreatedDogId(result.dog.id)
        confirmDuplicate(result.isDuplicate, ::proceedToAvatar)
    }

    private fun proceedToAvatar() {
        navigateToAvatar()
    }

    // A duplicate needs the user's confirmation in a dialog before continuing.
    private fun confirmDuplicate(isDuplicate: Boolean, onProceed: () -> Unit) {
        // When not a duplicate, the flow continues at once; if the activity is gone, the
        // navigation inside is a no-op.
        when {
            isDuplicate -> activity?.showDuplicateDogDialog { onProceed() }
            else -> onProceed()
        }
    }
}
