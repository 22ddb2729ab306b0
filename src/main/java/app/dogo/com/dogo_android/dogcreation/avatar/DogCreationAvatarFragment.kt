/*
 * Lets the user choose and crop a photo for the dog being created, then moves on to the breed
 * step. The profile comes from a DogCreationViewModel scoped to the host activity, so every
 * creation step shares it, and its id is used to build this screen's AvatarModel. A tap on the
 * avatar opens the picker, and the picked Uri goes to the crop launcher. The crop result reaches
 * handlePickerResult, which passes a successful Uri to setPhotoUri. The crop launcher must be
 * registered in onCreate, before any crop is launched.
 */
package app.dogo.com.dogo_android.dogcreation.avatar

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity
import app.dogo.com.dogo_android.dogcreation.breed.DogCreationBreedScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showError
import resources.StringResources
import imagepicker.ActivityResultHost
import imagepicker.ImageCropLauncher
import imagepicker.SingleImagePicker
import app.dogo.databinding.AvatarBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resource.Resource
import dogcreation.DogCreationViewModel

class DogCreationAvatarFragment : Fragment(), ActivityResultHost {

    private lateinit var binding: AvatarBinding

    private val profileViewModel: DogCreationViewModel by activityViewModel()
    /**
     * The profile id may be null if the shared profile has not loaded yet. The lazy delegate reads
     * it on first access, which happens in onCreateView.
     */
    private val avatarViewModel: AvatarModel by viewModel {
        parametersOf(
            AvatarModel.PropertyBundle(profileViewModel.dogProfile?.id),
        )
    }

    private val photoPicker = SingleImagePicker(this) { onPhotoPicked(it) }
    private val pickerResultRegistry = ImageCropLauncher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered while the fragment is being created, so crop results from launchCrop are
        // delivered to handlePickerResult.
        pickerResultRegistry.registerLauncher(this) {
            handlePickerResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AvatarBinding.inflate(inflater, container, false)
            .apply {
                setAvatar(avatarViewModel)
                nameText.text = getString(StringResources.dog_creation_avatar_subtitle, profileViewModel.dogProfile?.name)
                // Binding the layout to the view lifecycle lets the LiveData-driven views in the
                // layout update and stop together with the view.
                lifecycleOwner = viewLifecycleOwner
            }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // If the shared profile is empty, the host activity is asked to reload it. Because of the
        // as? cast, any other host activity does nothing.
        if (profileViewModel.dogProfile == null) {
            (activity as? DogCreationActivity)?.reloadProfile()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // rebuilt view does not get a second observer.
        avatarViewModel.onError.observe(viewLifecycleOwner) { error -> handleError(error) }

        binding.avatarImage.setOnClickListener { onPickPhotoClick(it) }
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        binding.saveButton.setOnClickListener { onContinueClick(it) }
        // The title text works as a skip action. Skip and continue both go to the breed screen
        // without waiting for an upload to finish.
        binding.titleText.setOnClickListener { onSkipClick(it) }
    }

    private fun onSkipClick(view: View) {
        openBreedScreen()
    }

    private fun onContinueClick(view: View) {
        openBreedScreen()
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onPhotoPicked(uri: Uri) {
        pickerResultRegistry.launchCrop(this, uri)
    }

    private fun onPickPhotoClick(view: View) {
        // Taps are ignored while the upload state is Loading, so a second photo cannot be picked
        // during an upload.
        if (avatarViewModel.uploadState.value !is Resource.Loading) {
            photoPicker.launch()
        }
    }

    private fun handlePickerResult(result: ImageCropLauncher.CropResult) {
        // A crop error is only logged for analytics, and the user sees nothing. Only a successful
        // crop changes the avatar.
        when (result) {
            is ImageCropLauncher.CropResult.CropError -> {
                AnalyticsTracker.logException(result.exception)
            }

            is ImageCropLauncher.CropResult.CropSuccess -> {
                avatarViewModel.setPhotoUri(result.uri)
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        (activity)?.showError(throwable)
    }

    private fun openBreedScreen() {
        activity?.openScreen(DogCreationBreedScreen())
    }
}
