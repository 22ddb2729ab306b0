/*
 * Plays a bundled raw video with skip and continue buttons that both lead to the next step.
 * startPlayer and releasePlayer are called from paired lifecycle callbacks chosen by platform
 * level. Each start builds a new player and each release nulls the field, so every start must be
 * matched by a release in the paired callback.
 */
package app.dogo.com.dogo_android.welcome.onboarding.training;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import dogo.app.core.common.databinding.ExamVideoBinding;
import dogo.app.core.common.screens.FragmentId;
import dogo.app.core.common.screens.ScreenId;
import dogo.app.core.common.tracking.DailyTrainingNav;
import dogo.app.core.common.tracking.ScreenDefinition;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

public class OnboardingExamVideoFragment extends BaseFragment {

    /**
     * The field is null whenever no player is active; releasePlayer resets it, so a repeated
     * release does nothing.
     */
    private SimpleExoPlayer player = null;
    private ExamVideoBinding binding = null;

    private void startPlayer() {
        // The application context is used for both the player and the data source. requireNonNull
        // throws if the fragment has no activity.
        Context context = Objects.requireNonNull(getActivity()).getApplicationContext();
        player = ExoPlayerFactory.newSimpleInstance(context);
        binding.playerView.setPlayer(player);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "dogoAppVideo"));
        int resId = R.raw.exams;
        // The clip is addressed by a raw-resource URI, so it is read from the app package rather
        // than the network.
        Uri rawUri = RawResourceDataSource.buildRawResourceUri(resId);
        ProgressiveMediaSource rawResourceMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(rawUri);
        if (player != null) {
            player.prepare(rawResourceMediaSource);
            player.setPlayWhenReady(true);
            player.setRepeatMode(2);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // Up to API 23 the player lives between onResume and onPause, above it between onStart and onStop
    @Override
    public void onPause() {
        super.onPause();
        PlayerView pv = binding.playerView;
        // Only the older platform path releases the player here; on newer levels the player is
        // kept until onStop.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (pv != null) {
                pv.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerView pv = binding.playerView;
        // Above API 23 the player normally already exists from onStart, so a new one is built here
        // only when the view has no player attached.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || pv.getPlayer() == null) {
            startPlayer();
            if (pv != null) {
                pv.onResume();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player is built here, and onStop releases it, keeping the start and
        // stop pair matched.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            startPlayer();
            PlayerView pv = binding.playerView;
            if (pv != null) {
                pv.onResume();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ExamVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            PlayerView pv = binding.playerView;
            if (pv != null) {
                pv.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both buttons call the same handler, so skip and continue behave identically.
        binding.skipButton.setOnClickListener((v) -> onVideoClicked());
        binding.continueButton.setOnClickListener((v) -> onVideoClicked());
    }

    @Override
    public ScreenId getAnalyticsEvent() {
        return FragmentId.ONBOARDING_TRAIN_VIDEO;
    }


    @Override
    public ScreenDefinition getScreen() {
        return DailyTrainingNav.ONBOARDING_EXAM_VIDEO;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        // No screen-specific view model is used; this fragment never reads one.
        return BaseViewModel.class;
    }

    public void onVideoClicked() {
        navigate(ExamVideoDirections.toNextStep());
    }
}
