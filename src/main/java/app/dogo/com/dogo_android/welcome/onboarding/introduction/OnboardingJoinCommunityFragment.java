/*
 * Auto-scrolls a pager of community pages. A single-thread scheduler made in onStart calls
 * startAutoScroll after 1 second and then every 3 seconds. Each call posts to the pager's UI
 * thread, and if more than 1000 ms have passed since the last touch, a ValueAnimator drives a 1
 * second fake drag over two thirds of the pager width. A touch records its time and cancels the
 * running animation. onStop shuts the scheduler down, and the next onStart makes a new one.
 */
package app.dogo.com.dogo_android.welcome.onboarding.introduction;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import common.app.core.main.databinding.OnboardingJoinCommunityBinding;
import common.app.core.main.navigation.FragmentId;
import common.app.core.main.navigation.Screen;
import common.app.core.main.analytics.DailyTrainingNav;
import common.app.core.main.analytics.ScreenDefinition;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class OnboardingJoinCommunityFragment extends BaseFragment {
    OnboardingJoinCommunityBinding binding;
    private ValueAnimator scrollAnimator;
    /**
     * Milliseconds since the epoch of the last pager touch; starting at 0 lets the first scheduled
     * run animate.
     */
    private long lastTouchTime = 0;
    private ScheduledExecutorService scheduler;

    private void startAutoScroll() {
        // The scheduler runs on a background thread, so the view work is posted to the pager's UI
        // thread.
        binding.viewPager.post(() -> {
            // Elapsed time from the user touch last time
            if (System.currentTimeMillis() - lastTouchTime > 1000L) {
                // Auto scroll
                ValueAnimator animator = ValueAnimator.ofInt(0, binding.viewPager.getWidth() / 3 * 2);
                animator.addListener(new JoinCommunityAnimatorListener(this));
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addUpdateListener(new JoinCommunityUpdateListener(this));
                animator.setDuration(1000);
                // The animation starts only if the fake drag could begin.
                if(binding.viewPager.beginFakeDrag()) animator.start();

                // Cancel the previous animation when starting a new one
                cancelAutoScroll();
                // Assign the animator instance to the scrollAnimator
                scrollAnimator = animator;
            }
        });

    }


    private void cancelAutoScroll() {
        if (scrollAnimator != null)
            // Cancel the animation
            scrollAnimator.cancel();
    }

    public void goNext() {
        navigate(OnboardingJoinCommunityDirections.create());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Background thread
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Fixed rate: runs at 1, 4, 7 seconds and so on after onStart, skipped inside the posted
        // block while a touch is recent.
        scheduler.scheduleAtFixedRate(this::startAutoScroll, 1, 3, TimeUnit.SECONDS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shut down the background thread
        scheduler.shutdown();
    }

    @Override
    public Screen getScreen() {
        return FragmentId.ONBOARDING_JOIN_COMMUNITY;
    }

    @Override
    public ScreenDefinition getScreenEvent() {
        return DailyTrainingNav.ONBOARDING_JOIN_COMMUNITY;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    private void setUpPager(int width) {
       ViewPager pager = binding.viewPager;

        // Padding of a sixth on each side leaves two thirds of the width for content, the same
        // distance one auto scroll drags; width 600 gives 100 on each side.
        pager.setPadding(width / 6, 0, width / 6, 0);
        pager.setAdapter(new JoinCommunityPagerAdapter(getChildFragmentManager()));
        // The pager starts at item Integer.MAX_VALUE / 2 rather than 0.
        pager.setCurrentItem(Integer.MAX_VALUE / 2);

        // Touching the pager pauses auto scroll
        pager.setOnTouchListener((v, event) -> {
           lastTouchTime = System.currentTimeMillis();
           cancelAutoScroll();
            // Returning false leaves the touch to the pager, so the user can still swipe by hand.
            return false;
        });
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingJoinCommunityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        binding.nextButton.setOnClickListener(v -> navigate(OnboardingJoinCommunityDirections.create()));

        // The button and the text both move to the next screen through goNext.
        binding.nextButton.setOnClickListener(v -> goNext());
        binding.nextText.setOnClickListener(v -> goNext());
        setUpPager(binding.getRoot().getMeasuredWidth());
    }
}
