/*
 * Plays the bundled raw intro video in a loop and moves on when the next button or the next text
 * is tapped. Player lifetime follows the lifecycle. Up to API 23 the player is created in onResume
 * and released in onPause. Above API 23 it is created in onStart and released in onStop.
 * initializePlayer builds a player from the application context, attaches it to the PlayerView,
 * prepares a progressive source for the raw resource and starts playback.
 */
package app.dogo.com.dogo_android.welcome.onboarding.introduction;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.util.base.BaseFragment;
import app.dogo.com.dogo_android.util.base.BaseViewModel;

import common.app.core.main.databinding.OnboardingTrainingVideoBinding;
import common.app.core.main.navigation.FragmentId;
import common.app.core.main.navigation.Screen;
import common.app.core.main.analytics.DailyTrainingNav;
import common.app.core.main.analytics.ScreenDefinition;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

public class OnboardingTrainingVideoFragment extends BaseFragment {
    /**
     * Holds the current player, or null after releasePlayer.
     */
    private SimpleExoPlayer player = null;
    private OnboardingTrainingVideoBinding binding = null;

    private void initializePlayer() {
        // requireNonNull throws if the fragment has no activity; the application context serves
        // both the player and the data source.
        Context context = Objects.requireNonNull(getActivity()).getApplicationContext();
        player = ExoPlayerFactory.newSimpleInstance(context);
        binding.playerView.setPlayer(player);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "dogoAppVideo"));
        // Builds a URI for the raw resource so the data source can read the video from the app's
        // resources.
        Uri videoSource = RawResourceDataSource.buildRawResourceUri((R.raw.intro));

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoSource);

        if (player != null) {
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            // In ExoPlayer, repeat mode 2 is REPEAT_MODE_ALL; with one source the intro replays
            // without end.
            player.setRepeatMode(2);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * When Util.SDK_INT <= 23, onPause and onResume release and create the player. When Util.SDK_INT > 23, onStop
     * and onStart do it. Each pair creates and releases under the same condition.
     */
    @Override
    public void onPause() {
        super.onPause();

        PlayerView playerView = binding.playerView;
        // Build.VERSION_CODES.M is API 23, the same bound used in onResume, onStart and onStop.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerView playerView = binding.playerView;
        // This also creates a player when the view has none attached, whatever the value of Util.SDK_INT.
        if (Util.SDK_INT <= Build.VERSION_CODES.M || playerView.getPlayer() == null) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API 23 and below this does nothing, and onResume creates the player instead.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer();
            PlayerView playerView = binding.playerView;
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingTrainingVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart, so each player made there is released here.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            PlayerView playerView = binding.playerView;
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both the button and the text call goNext, so they lead to the same destination.
        binding.nextButton.setOnClickListener(v -> {
            goNext();
        });

        binding.nextText.setOnClickListener(v -> {
            goNext();
        });
    }

    public void goNext() {
        navigate(OnboardingTrainingVideoDirections.create());
    }

    @Override
    public Screen getScreen() {
        return FragmentId.ONBOARDING_TRAIN_VIDEO;
    }

    @Override
    public ScreenDefinition getScreenEvent() {
        return DailyTrainingNav.ONBOARDING_TRAIN_VIDEO;
    }

    @Override
    public Class<? extends BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }
}
