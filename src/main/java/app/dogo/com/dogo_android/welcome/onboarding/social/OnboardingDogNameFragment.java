/*
 * Collects the dog's name during onboarding, then reuses an existing dog, saves a new one, or
 * leaves onboarding for the main screen. The continue handler checks the view model in a fixed
 * order: an existing dog comes first, then name validity. Only a valid new name starts the
 * asynchronous save, and the returned id is stored before moving on. The keyboard opens for the
 * name input on resume and closes on pause.
 */
package app.dogo.com.dogo_android.welcome.onboarding.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity;

import dogo.app.core.common.databinding.DogNameBinding;
import dogo.app.core.common.screens.FragmentId;
import dogo.app.core.common.tracking.AnalyticsEvent;
import dogo.app.core.common.tracking.DailyTrainingNav;
import dogo.app.core.common.tracking.ScreenDefinition;

public class OnboardingDogNameFragment extends BaseFragment {

    private DogNameBinding binding;

    private DogNameViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = (DogNameViewModel) getViewModel();
        binding = DogNameBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        binding.continueButton.setOnClickListener(v -> {
            // An existing dog skips validation and saving entirely; its id is stored so the next
            // step works with that dog.
            if (viewModel.hasExistingDog()) {
                viewModel.setDogId(viewModel.getExistingDogId());
                navigate(DogNameDirections.toNextStep());
            } else if (viewModel.isNameValid()) {
                // The completion listener hides the loading indicator on both success and failure,
                // so every save that shows it also hides it.
                showLoading();
                viewModel.saveDog().addOnCompleteListener(task -> {
                    hideLoading();
                    if (task.isSuccessful()) {
                        // The task result is the new dog's id, and it is stored before navigating
                        // so the next step can read it.
                        viewModel.setDogId(task.getResult());
                        navigate(DogNameDirections.toNextStep());
                    } else {
                        showErrorMessage(task.getException().getMessage());
                    }
                });
            } else {
                showNameError();
            }
        });

        // Skipping marks onboarding skipped and opens the main screen with the shared image URI as
        // its stream extra. Finishing the activity then takes onboarding off the back stack.
        binding.skipButton.setOnClickListener(v -> {
            analytics.track(AnalyticsEvent.ONBOARDING_SKIPPED);
            viewModel.skipOnboarding();
            Intent intent = new Intent(requireContext(), MainScreenActivity.class);
            intent.putExtra(Intent.EXTRA_STREAM, viewModel.getSharedImageUri());
            startActivity(intent);
            getActivity().finish();
        });

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        showKeyboard(binding.dogNameInput);
    }

    protected void showNameError() {
        String name = viewModel.getDogName();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.alert_error_title);
        // An empty name gets the missing-name message. Any other name that reaches this dialog
        // gets the too-long message.
        if (name.length() == 0) {
            builder.setMessage(R.string.user_profile_name_alert);
        } else {
            builder.setMessage(R.string.dog_name_too_long);
        }

        // The OK handler is empty, so pressing it only closes the dialog.
        builder.setPositiveButton(R.string.general_ok, (dialog, which) -> {

        });
        builder.create().show();
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.ONBOARDING_DOG_NAME;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return DogNameViewModel.class;
    }

    @Override
    public FragmentId getAnalyticsEvent() {
        return FragmentId.ONBOARDING_DOG_NAME;
    }
}
