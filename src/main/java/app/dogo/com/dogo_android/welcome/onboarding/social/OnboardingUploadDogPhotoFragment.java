/*
 * Lets the user pick and crop a dog photo during onboarding, then either uploads it or skips
 * straight to the main screen. Picking is delegated to an ImageCropper, and this fragment forwards
 * its activity-result and permission callbacks to it. A successful crop replaces the view model's
 * photo and is shown in the preview. Resuming without a photo URI sends the user back, and both
 * exits pass a URI to the main screen and finish onboarding.
 */
package app.dogo.com.dogo_android.welcome.onboarding.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.ImageCropper;
import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity;

import dogo.app.core.common.databinding.PhotoBinding;
import dogo.app.core.common.screens.FragmentId;
import dogo.app.core.common.screens.ScreenId;
import dogo.app.core.common.tracking.AnalyticsEvent;
import dogo.app.core.common.tracking.DailyTrainingNav;
import dogo.app.core.common.tracking.ScreenDefinition;

import com.crashlytics.android.Crashlytics;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class OnboardingUploadDogPhotoFragment extends BaseFragment {

    private PhotoBinding binding;
    private PhotoViewModel viewModel;

    /**
     * One cropper serves the whole fragment; its running state stops a second crop from starting
     * while one is in progress.
     */
    private ImageCropper imageCropper = new ImageCropper();

    @Override
    public void onResume() {
        super.onResume();
        // With no photo file URI there is nothing to show, so the screen navigates back instead of
        // loading a preview.
        if (viewModel.getPhotoFileUri() == null) {
            navigateBack();
        } else {
            viewModel.loadPhoto(binding.dogPhoto, viewModel.getPhotoFileUri());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = (PhotoViewModel) getViewModel();
        binding = PhotoBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        // Tapping the preview restarts picking and cropping with the same arguments the upload
        // button uses when no photo is chosen.
        binding.dogPhoto.setOnClickListener(v -> startImageCrop(getAnalyticsEvent(), true, 800, 800));

        binding.uploadButton.setOnClickListener(v -> {
            // There are three outcomes. With no photo selected, the cropper restarts. A photo of
            // invalid size shows an error and stays on this screen. A valid photo is prepared for
            // upload, and the URI returned by preparePhotoUpload goes to the main screen.
            if (viewModel.isPhotoSelected()) {
                if (viewModel.isPhotoSizeValid()) {
                    launchMainScreen(viewModel.preparePhotoUpload(viewModel.getPhotoFileUri()));
                    analytics.track(AnalyticsEvent.ONBOARDING_DOG_PHOTO_UPLOADED);
                } else {
                    showError(R.string.challenge_bad_entry_size);
                }
            } else {
                startImageCrop(getAnalyticsEvent(), true, 800, 800);
            }
        });

        binding.skipButton.setOnClickListener(v -> {
            launchMainScreen(viewModel.getSharedImageUri());
            analytics.track(AnalyticsEvent.ONBOARDING_SKIPPED);
        });

        return binding.getRoot();
    }


    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.ONBOARDING_UPLOAD_DOG_PHOTO;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return PhotoViewModel.class;
    }

    @Override
    public FragmentId getAnalyticsEvent() {
        return FragmentId.ONBOARDING_UPLOAD_DOG_PHOTO;
    }

    /**
     * Onboarding is marked finished in the view model before the main screen starts with the given
     * URI as its stream extra. Finishing the activity then removes onboarding from the back stack.
     */
    private void launchMainScreen(Uri uri) {
        viewModel.finishOnboarding();
        Intent intent = new Intent(requireContext(), MainScreenActivity.class);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Handles the image picker and cropper results
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to both cropper handlers before the local crop check below, and
        // the pick handler also receives this fragment.
        imageCropper.onPickResult(requestCode, resultCode, data, this);
        imageCropper.onCropResult(requestCode, resultCode, data);

        // 203: cropper activity request, 204: cropper error result
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // updatePhoto receives the new crop URI and the current one. On false the preview
                // keeps its old image and an error is shown.
                if (viewModel.updatePhoto(resultUri, viewModel.getPhotoFileUri())) {
                    viewModel.loadPhoto(binding.dogPhoto, resultUri);
                } else {
                    showError(R.string.alert_something_failed);
                }

            } else if (resultCode == 204) {
                // A crop error is only logged to crash reporting; the user sees no message.
                Crashlytics.logException(result.getError());
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imageCropper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void startImageCrop(ScreenId screenId, boolean isProfilePicture, int cornerRatio, int outputSize) {
        // A call made while the cropper is already running is ignored, so repeated taps do not
        // start it again.
        if (!imageCropper.isRunning()) {
            imageCropper.setCropSize(cornerRatio, outputSize);
            // isProfilePicture chooses an oval crop, otherwise a rectangle; every call in this
            // file passes true.
            imageCropper.setCropShape(isProfilePicture ? ImageCropper.CropShape.OVAL : ImageCropper.CropShape.RECTANGLE);
            timber.log.Timber.e("Image cropper started");
            imageCropper.start(this, screenId);
        }
    }
}
