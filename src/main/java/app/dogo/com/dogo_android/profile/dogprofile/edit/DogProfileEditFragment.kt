/*
 * Hosts the dog profile edit screen. Layout callbacks open the per-field edit screens, start the
 * dog-parent flow or launch the avatar picker, while LiveData from the view model drives the
 * removal dialogs, error display and navigation after a dog is removed. A picked image goes from
 * SingleImagePicker to ImageCropLauncher; a crop error is only logged, and a cropped image is
 * handed to the view model to save and upload. The dog-parent flow can come back through
 * onActivityResult with a ProfilePreview, which restarts that flow.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogPreviewBirthdayScreen
import app.dogo.com.dogo_android.profile.dogprofile.edit.breed.DogPreviewBreedScreen
import app.dogo.com.dogo_android.profile.dogprofile.edit.gender.DogPreviewGenderScreen
import app.dogo.com.dogo_android.profile.dogprofile.edit.name.DogPreviewNameScreen
import app.dogo.com.dogo_android.profile.parents.DogParentsScreen
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showDeleteDogDialog
import app.dogo.com.dogo_android.util.extensionfunction.showLeaveDogDialog
import app.dogo.com.dogo_android.util.helpers.dogparent.DogParentNavigator
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import host.RecordingHost
import resource.Resource
import app.dogo.databinding.DogProfileEditBinding
import imagepicker.ActivityResultHost
import imagepicker.ImageCropLauncher
import imagepicker.SingleImagePicker
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DogProfileEditFragment : Fragment(), DogProfileEditCallback, DogAvatarCallback,
    ActivityResultHost {

    private val viewModel by viewModel<DogProfileEditViewModel>() { parametersOf(true) }
    /**
     * Scoped to the host activity, so events and the current dog profile are shared with other
     * screens of that activity, unlike viewModel, which belongs to this fragment.
     */
    private val sharedViewModel: DailyTrainingViewModel by activityViewModel()
    /**
     * Lazy so the arguments are read on first use; at construction arguments are not yet set, and
     * getScreenArguments would throw.
     */
    private val dogParentNavigator by lazy {
        DogParentNavigator(getScreenArguments().tag, "profile_tab")
    }

    private val cropLauncher = ImageCropLauncher()
    /**
     * The picked image's uri goes straight into the crop step, never to the view model directly.
     */
    private val singleImagePicker = SingleImagePicker(this) {
        cropLauncher.launchCrop(fragment = this, sourceUri = it)
    }
    private lateinit var binding: DogProfileEditBinding

    /**
     * On API 33 and up this uses the typed getParcelable, and below that an untyped read plus a
     * safe cast; in both cases the !! throws if "SCREEN_KEY" is missing or holds another type.
     */
    private fun getScreenArguments(): ProfileEditScreen {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("SCREEN_KEY", ProfileEditScreen::class.java)!!
        } else {
            (arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? ProfileEditScreen)!!
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment is started, as activity-result launchers
        // require.
        cropLauncher.registerLauncher(fragment = this) {
            when (it) {
                is ImageCropLauncher.CropResult.CropError -> {
                    AnalyticsTracker.logException(it.exception)
                }
                is ImageCropLauncher.CropResult.CropSuccess -> {
                    viewModel.saveAndUploadAvatarUri(it.uri)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DogProfileEditBinding.inflate(inflater, container, false)
        // The view model takes cancel events, and this fragment takes the alert and edit events
        // that land in the override methods below.
        binding.setCancelListener(viewModel)
        // Binds LiveData to the view lifecycle so that observers stop when the view is destroyed
        // but the fragment lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.setAlertListener(this)
        binding.setEditListener(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? RecordingHost)?.onReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a NavigateEvent reloads the data, using the id carried in that event; other events
        // are ignored.
        sharedViewModel.events().observe(viewLifecycleOwner) { event ->
            if (event is Resource.NavigateEvent) {
                viewModel.refreshData(event.data.id)
            }
        }
        // Goes through the back dispatcher so the top back arrow behaves exactly like system back.
        binding.imageSecond.setOnClickListener { (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
        binding.buttonPrimary.setOnClickListener { viewModel.selectCurrentPreview() }
        viewModel.selectedPreview.observe(viewLifecycleOwner) { preview ->
            showRemoveDogConfirmation(preview)
        }
        // The upload result value itself is not read; only the sign-in state decides whether to
        // open the activity built by createIntent("dog_edit").
        viewModel.avatarUploadResult.observe(viewLifecycleOwner) {
            if (!viewModel.isUserSignedIn()) {
                activity?.let { it.startActivity(it.createIntent("dog_edit")) }
            }

        }
        // When the last dog is removed, the edit is marked done, a new flow opens for the shared
        // current profile and this activity closes; a null result or any other dog just goes back.
        viewModel.onDogRemoved.observe(viewLifecycleOwner) { result ->
            if (result?.isLastDog == true) {
                viewModel.markEditDone()
                (activity as? RecordingHost)?.openFlow(sharedViewModel.currentDogProfile, 11100, true)
                activity?.finish()
            } else {
                (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        viewModel.onError.observe(viewLifecycleOwner) {
            activity?.showError(it)
        }
    }
    /**
     * The same request code is matched in onActivityResult, which calls back here with the preview
     * returned by that screen.
     */
    private fun startDogParentFlow(preview: ProfilePreview) {
        dogParentNavigator.startValidatedFlow(
            activity = requireActivity(),
            // request code of the dog parent login screen, checked in onActivityResult
            requestCode = 134679,
            profilePreview = preview,
            continueFlow = ::openDogParents,
        )
    }

    private fun openDogParents(it: ProfilePreview) {
        activity?.navigateTo(screen = DogParentsScreen(it.currentDogProfile))
    }

    /**
     * The creator of the dog sees the delete dialog and anyone else sees the leave dialog; both
     * confirm into the same removeDog call, and a null preview or detached fragment shows nothing.
     */
    private fun showRemoveDogConfirmation(preview: ProfilePreview?) {
        if (preview != null) {
            activity?.let {
                if (preview.isUserDogsCreator)
                    it.showDeleteDogDialog { viewModel.removeDog(profilePreview = preview) }
                else
                    it.showLeaveDogDialog { viewModel.removeDog(profilePreview = preview) }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for this code is handled. For example, a null data intent or a missing
        // "profile_preview" extra leaves profilePreview null, so the failure is logged and no flow
        // starts.
        if (requestCode == 134679) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val profilePreview = if (data != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("profile_preview", ProfilePreview::class.java)
                        } else {
                            data.getParcelableExtra<Parcelable>("profile_preview") as? ProfilePreview
                        }
                    } else {
                        null
                    }
                    if (profilePreview != null) {
                        startDogParentFlow(profilePreview)
                    } else {
                        AnalyticsTracker.logException(Exception("Dog parent open flow failed. Missing profile data from login screen"))
                    }
                }
            }
        }
    }

    /**
     * Opens the name edit screen for this profile; nothing happens while the fragment is detached
     * from its activity.
     */
    override fun onProfileLoaded(dogProfile: DogProfile) {
        activity?.let {
            it.openScreen(DogPreviewNameScreen(dogProfile = dogProfile))
        }
    }

    /**
     * Opens the breed edit screen, not a selection screen, despite the callback name.
     */
    override fun onProfileSelected(dogProfile: DogProfile) {
        activity?.let {
            it.openScreen(DogPreviewBreedScreen(dogProfile = dogProfile))
        }
    }

    /**
     * Opens the gender edit screen; no profile is deleted here.
     */
    override fun onProfileDeleted(dogProfile: DogProfile) {
        activity?.let {
            it.openScreen(DogPreviewGenderScreen(dogProfile = dogProfile))
        }
    }

    /**
     * Opens the birthday edit screen for the given profile.
     */
    override fun onProfileUpdated(dogProfile: DogProfile) {
        activity?.let {
            it.openScreen(DogPreviewBirthdayScreen(dogProfile = dogProfile))
        }
    }

    override fun onPreviewLoaded(profilePreview: ProfilePreview) {
        startDogParentFlow(profilePreview)
    }

    /**
     * Starts the avatar chain: pick, then crop, then upload from the crop callback registered in
     * onCreate.
     */
    override fun onDone() {
        singleImagePicker.launch()
    }
}
