/*
 * Shows the final onboarding screen with a circle-cropped avatar. Both of its buttons take the
 * same exit: mark onboarding finished, open the main screen and finish the hosting activity. The
 * view model is fetched in onCreateView before any button can be tapped, because openMainScreen
 * reads it.
 */
package app.dogo.com.dogo_android.welcome.onboarding.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.ImageLoader;
import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity;

import dogo.app.core.common.databinding.PersonalisedFeedbackBinding;
import dogo.app.core.common.screens.FragmentId;
import dogo.app.core.common.screens.ScreenId;
import dogo.app.core.common.tracking.DailyTrainingNav;
import dogo.app.core.common.tracking.ScreenDefinition;

import com.bumptech.glide.request.RequestOptions;

public class OnboardingPersonalisedFeedbackFragment extends BaseFragment {

    private PersonalisedFeedbackBinding binding;

    private PersonalisedFeedbackViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated here, before onViewCreated, which needs it to load the avatar.
        binding = PersonalisedFeedbackBinding.inflate(inflater, container, false);
        viewModel = (PersonalisedFeedbackViewModel) getViewModel();
        binding.setViewModel(viewModel);

        // Start and skip run the same exit.
        binding.startButton.setOnClickListener(v -> {
            openMainScreen();
        });

        binding.skipButton.setOnClickListener(view -> {
            openMainScreen();
        });

        return binding.getRoot();
    }

    @Override
    public ScreenId getAnalyticsEvent() {
        return FragmentId.ONBOARDING_PERSONAL_FEEDBACK;
    }

    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.ONBOARDING_PERSONALISED_FEEDBACK;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return PersonalisedFeedbackViewModel.class;
    }

    public void openMainScreen() {
        // Onboarding is marked finished first. Unlike the photo screen, this screen adds no stream
        // extra to the intent. Finishing the activity afterwards removes onboarding from the back
        // stack.
        viewModel.finishOnboarding();
        startActivity(new Intent(requireActivity(), MainScreenActivity.class));
        getActivity().finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The avatar is a bundled drawable, loaded with a circle-crop transform into dogAvatar
        // from the binding set in onCreateView.
        ImageLoader.with(view.getContext())
                .load(R.drawable.onboarding_dog_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.dogAvatar);
    }
}
