/*
 * Shows the welcome landing screen with a nonstop confetti stream across the top, a next action
 * and a sign-in action. Sign-in opens SignInNavigationActivity for a result under request code
 * 10002, and a flag blocks a second launch until onActivityResult clears it. A successful sign-in
 * tells the view model, closes the hosting activity and opens the main screen. The next button and
 * the next text both navigate on and log an analytics event.
 */
package app.dogo.com.dogo_android.welcome.landing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;
import app.dogo.com.dogo_android.view.login.SignInNavigationActivity;
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity;

import common.app.core.main.databinding.LandingWelcomeBinding;
import common.app.core.main.navigation.FragmentId;
import common.app.core.main.navigation.Screen;
import common.app.core.main.analytics.AnalyticsEvent;
import common.app.core.main.analytics.DailyTrainingNav;
import common.app.core.main.analytics.ScreenDefinition;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;

public class LandingWelcomeFragment extends BaseFragment {
    private LandingWelcomeViewModel viewModel;
    private LandingWelcomeBinding binding;
    /**
     * True from launching sign-in until its result arrives, so repeated taps start only one
     * sign-in activity.
     */
    private boolean signInPending;

    private void launchSignIn() {
        if (!signInPending) {
            // The request code must match the check in onActivityResult, or the pending flag would
            // never be cleared.
            startActivityForResult(new Intent(requireContext(), SignInNavigationActivity.class), 10002);
            signInPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each onResume call is passed on to the view model.
        viewModel.onResumed();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        binding = LandingWelcomeBinding.inflate(inflater, container, false);
        viewModel = (LandingWelcomeViewModel) getViewModel();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.signInButton.setOnClickListener(v -> launchSignIn());
        binding.nextButton.setOnClickListener(v -> navigateNext());
        binding.nextText.setOnClickListener(v -> navigateNext());
        // Measuring with UNSPECIFIED specs gives the root's wanted width before layout has run,
        // which becomes the confetti emitter's width.
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int containerWidth = binding.getRoot().getMeasuredWidth();

        ParticleSystem builder = binding.konfettiView.build();
        builder.addColors(new int[]{ getContext().getColor(R.color.primary)});
        // The 0 to 359 degree range sends pieces out in every direction.
        builder.setDirection(0d, 359d);
        builder.setSpeed(5f, 12f);
        builder.setFadeOutEnabled(true);

        builder.setTimeToLive(4000L);
        builder.addShapes(new Shape[]{ Shape.RECT });
        builder.addSizes(new nl.dionsegijn.konfetti.models.Size[]{ new nl.dionsegijn.konfetti.models.Size(12, 500f)});
        // The emitter is a horizontal line from x 0 to the measured width at y -50, just above the
        // top edge, so pieces enter from above.
        builder.setPosition(0f, Float.valueOf(containerWidth), -50f, Float.valueOf(-50f));
        // Emits 100 pieces per second for Long.MAX_VALUE milliseconds, so the stream does not end
        // on its own while the view lives.
        builder.streamFor(100, Long.MAX_VALUE);
    }

    @Override
    public Screen getScreen() {
        return FragmentId.WELCOME_LANDING_PAGE;
    }

    @Override
    public ScreenDefinition getScreenEvent() {
        return DailyTrainingNav.WELCOME_LANDING;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return LandingWelcomeViewModel.class;
    }

    public void navigateNext() {
        navigate(LandingWelcomeDirections.create());
        tracker.logEvent(AnalyticsEvent.LANDING_NEXT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pending flag is cleared for every result code, so a cancelled sign-in lets the
        // button work again.
        if (requestCode == 10002) {
            signInPending = false;
            if (resultCode == Activity.RESULT_OK) {
                viewModel.onSignInSuccess();
                // The activity is finished before the main screen starts, so back does not return
                // to this screen.
                getActivity().finish();
                startActivity(new Intent(requireContext(), MainScreenActivity.class));
            }
        }
    }
}
