/*
 * Lets the user choose reminder days and a time during onboarding, then saves them or skips to the
 * next step. The day ToggleButtons are gathered from the dayToggles container when the view is
 * created and handed to the view model on each resume. The list is cleared when the view is
 * destroyed, so a recreated view starts with only its own buttons.
 */
package app.dogo.com.dogo_android.welcome.onboarding.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import dogo.app.core.common.databinding.DailyRemindersBinding;
import dogo.app.core.common.screens.FragmentId;
import dogo.app.core.common.tracking.AnalyticsEvent;
import dogo.app.core.common.tracking.DailyTrainingNav;
import dogo.app.core.common.tracking.ScreenDefinition;

import java.util.ArrayList;
import java.util.List;

public class OnboardingDailyRemindersFragment extends BaseFragment {

    private DailyRemindersBinding binding;
    private DailyRemindersViewModel viewModel;

    /**
     * Holds the current view's day toggles in child order. The list outlives the view, so
     * onDestroyView must clear it, or a new view would append to stale buttons.
     */
    private List<ToggleButton> toggleButtons = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toggleButtons.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreateView has filled the list, so the view model receives this view's
        // buttons.
        viewModel.setDayToggles(toggleButtons);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = (DailyRemindersViewModel) getViewModel();
        binding = DailyRemindersBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.timePicker.setIs24HourView(true);

        // Every child of dayToggles is cast to ToggleButton, so the container may hold only toggle
        // buttons; any other child type throws ClassCastException.
        for (int i = 0; i < binding.dayToggles.getChildCount(); i++) {
            toggleButtons.add((ToggleButton) binding.dayToggles.getChildAt(i));
        }

        binding.setReminderButton.setOnClickListener(v -> {
            // Reminders are saved before navigating. The skip button navigates the same way
            // without saving.
            viewModel.saveReminders();
            navigate(DailyRemindersDirections.toNextStep());
            analytics.track(AnalyticsEvent.ONBOARDING_REMINDER_SET);
        });

        binding.skipButton.setOnClickListener(v -> {
            navigate(DailyRemindersDirections.toNextStep());
            analytics.track(AnalyticsEvent.ONBOARDING_REMINDER_SKIPPED);
        });

        return binding.getRoot();
    }


    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.ONBOARDING_DAILY_REMINDERS;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return DailyRemindersViewModel.class;
    }

    @Override
    public FragmentId getAnalyticsEvent() {
        return FragmentId.ONBOARDING_DAILY_REMINDERS;
    }
}
