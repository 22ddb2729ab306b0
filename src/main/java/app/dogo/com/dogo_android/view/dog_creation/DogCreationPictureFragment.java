/*
 * Picture step of dog creation: on each resume it checks the view model's state, closing the
 * activity with RESULT_CANCELED and an error message if it is invalid, then loads the current
 * picture into the image view. It receives the image crop result, checks the cropped URI, and
 * either shows and saves it through the view model or logs a crop error to Crashlytics. It is
 * marked optional.
 */
package app.dogo.com.dogo_android.view.dog_creation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment2;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import app.dogo.com.dogo_android.databinding.FragmentDogCreationPictureBinding;
import app.dogo.com.dogo_android.enums.FragmentId;
import app.dogo.com.dogo_android.tracking.DailyTrainingNav;
import app.dogo.com.dogo_android.tracking.ScreenDefinition;
import app.dogo.com.dogo_android.viewmodel.dogcreation.PictureViewModel;

import com.crashlytics.android.Crashlytics;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class DogCreationPictureFragment extends BaseFragment2 {
    FragmentDogCreationPictureBinding binding;
    PictureViewModel viewModel;

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return PictureViewModel.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an invalid state the host closes with RESULT_CANCELED and an error message, and
        // control then continues to loadPicture in the same call.
        if(!viewModel.hasValidState()) {
            getBaseActivity().setResult(Activity.RESULT_CANCELED);
            getBaseActivity().finish();
            showErrorMessage(R.string.alert_something_failed);
        }
        viewModel.loadPicture(binding.dogImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = (PictureViewModel) getViewModel();
        binding = FragmentDogCreationPictureBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setActivity(getBaseActivity());
        return binding.getRoot();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.DOG_CREATION_PICTURE;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.DOG_CREATION_PICTURE_FRAGMENT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203 is the request code the host activity also checks for crop results;
        // CropImage.getActivityResult reads the crop outcome from the returned intent.
        if(requestCode == 203){
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if(resultCode == Activity.RESULT_OK){
                Uri resultUri = result.getUri();
                // Only a URI the view model accepts is shown in dogImage and then saved; a
                // rejected one gets the generic failure message.
                if(viewModel.isValidPicture(resultUri)){
                    viewModel.showPicture(binding.dogImage, resultUri);
                    viewModel.savePicture(resultUri);
                }else{
                    showErrorMessage(R.string.alert_something_failed);
                }
            }else if(resultCode == 204) {
                Crashlytics.logException(result.getError());
            }
        }
    }

    @Override
    public boolean isOptional() {
        return true;
    }

}
