/*
 * Offers two onboarding choices. The first option opens the main screen directly when the view
 * model allows it, otherwise it takes the alternate route or the first option's destination. The
 * second option always goes to its own destination. Both regular routes go through
 * navigateWhenReady, which navigates at once if the view model is ready. Otherwise it shows a
 * loading state, runs prepare, and then navigates, reports no internet, or shows the error
 * message.
 */
package app.dogo.com.dogo_android.welcome.onboarding.introduction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity;

import androidx.navigation.NavDirections;

import common.app.core.main.databinding.OnboardingTrainOrSocialBinding;
import common.app.core.main.navigation.FragmentId;
import common.app.core.main.navigation.Screen;
import common.app.core.main.analytics.AnalyticsEvent;
import common.app.core.main.analytics.DailyTrainingNav;
import common.app.core.main.analytics.ScreenDefinition;

public class OnboardingTrainOrSocialFragment extends BaseFragment {
    private OnboardingTrainOrSocialBinding binding;
    private OnboardingTrainOrSocialViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingTrainOrSocialBinding.inflate(inflater, container, false);
        viewModel = (OnboardingTrainOrSocialViewModel) getViewModel();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.firstOptionButton.setOnClickListener(v -> {
            // The main screen check is tried before the alternate route, so it wins when both
            // hold.
            if (viewModel.canOpenMainScreen()) {
                viewModel.finishOnboarding();
                Intent intent = new Intent(requireContext(), MainScreenActivity.class);
                // The view model's shared content is handed to the main screen under EXTRA_STREAM.
                intent.putExtra(Intent.EXTRA_STREAM, viewModel.getSharedContent());
                startActivity(intent);
                getActivity().finish();
            } else if (viewModel.useAlternateRoute()) {
                navigate(OnboardingTrainOrSocialDirections.toAlternateRoute());
                tracker.logEvent(AnalyticsEvent.FIRST_OPTION_SELECTED);
            } else {
                // Logging happens right after the call, even if navigation waits on prepare or
                // never happens.
                navigateWhenReady(OnboardingTrainOrSocialDirections.toFirstOption());
                tracker.logEvent(AnalyticsEvent.FIRST_OPTION_SELECTED);
            }
        });

        binding.secondOptionButton.setOnClickListener(v -> {
            navigateWhenReady(OnboardingTrainOrSocialDirections.toSecondOption());
            tracker.logEvent(AnalyticsEvent.SECOND_OPTION_SELECTED);
        });
    }

    @Override
    public Screen getScreen() {
        return FragmentId.ONBOARDING_TRAINING_OR_SOCIAL;
    }

    @Override
    public ScreenDefinition getScreenEvent() {
        return DailyTrainingNav.ONBOARDING_TRAIN_OR_SOCIAL;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return OnboardingTrainOrSocialViewModel.class;
    }

    public void navigateWhenReady(NavDirections dest) {
        if (viewModel.isReady()) {
            navigate(dest);
            return;
        }

        // Loading is shown before the asynchronous prepare; the completion listener hides it after
        // either success or failure.
        showLoading();
        viewModel.prepare()
                .addOnCompleteListener(unused -> hideLoading())
                .addOnSuccessListener(result -> {
                    // Any result besides OK and NO_INTERNET only hides the loading state.
                    switch (result) {
                        case OK:
                            navigate(dest);
                            break;

                        case NO_INTERNET:
                            showMessage(R.string.no_internet_connection);
                            break;
                    }
                })
                .addOnFailureListener(ex -> {
                    // A failed prepare shows the exception's localized message.
                    showError(ex.getLocalizedMessage());
                });
    }
}
