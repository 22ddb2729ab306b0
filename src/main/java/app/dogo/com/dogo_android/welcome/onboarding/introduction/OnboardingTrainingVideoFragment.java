package app.dogo.com.dogo_android.welcome.onboarding.introduction;

import android.content.Context;
import android.net.Uri;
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

import com.google.android.exoplayer2.t0;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.g0;
import com.google.android.exoplayer2.x;

import java.util.Objects;

public class OnboardingTrainingVideoFragment extends BaseFragment {
    private t0 player = null;
    private OnboardingTrainingVideoBinding binding = null;

    /**
     * The application context is used, so the player keeps no reference to this screen's context.
     */
    private void initializePlayer() {
        Context context = Objects.requireNonNull(getActivity()).getApplicationContext();
        player = x.b(context);
        binding.playerView.setPlayer(player);

        com.google.android.exoplayer2.upstream.p dataSourceFactory = new com.google.android.exoplayer2.upstream.p(context, g0.a(context, "dogoAppVideo"));
        // The video is played from the bundled raw resource R.raw.intro.
        Uri videoSource = RawResourceDataSource.b((R.raw.intro));

        com.google.android.exoplayer2.source.q mediaSource = new com.google.android.exoplayer2.source.q.b_2(dataSourceFactory).a(videoSource);

        if (player != null) {
            player.a(mediaSource);
            player.c(true);
            player.a(2);
        }
    }

    private void releasePlayer() {
        // Setting player to null after release lets the null checks skip a released player and
        // lets a later call create a fresh one.
        if (player != null) {
            player.F();
            player = null;
        }
    }

    /**
     * When g0.a <= 23, X and Y release and create the player. When g0.a > 23, a0 and Z do it. Each
     * pair creates and releases under the same condition.
     */
    @Override
    public void X() {
        super.X();

        PlayerView playerView = binding.playerView;
        if (g0.a <= 23) {
            if (playerView != null) {
                playerView.b();
            }
            releasePlayer();
        }
    }

    @Override
    public void Y() {
        super.Y();
        PlayerView playerView = binding.playerView;
        // This also creates a player when the view has none attached, whatever the value of g0.a.
        if (g0.a <= 23 || playerView.getPlayer() == null) {
            initializePlayer();
            if (playerView != null) {
                playerView.c();
            }
        }
    }

    @Override
    public void Z() {
        super.Z();
        if (g0.a > 23) {
            initializePlayer();
            PlayerView playerView = binding.playerView;
            if (playerView != null) {
                playerView.c();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingTrainingVideoBinding.inflate(inflater, container, false);
        return binding.c();
    }

    @Override
    public void a0() {
        super.a0();
        if (g0.a > 23) {
            PlayerView playerView = binding.playerView;
            if (playerView != null) {
                playerView.b();
            }
            releasePlayer();
        }
    }


    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        binding.nextButton.setOnClickListener(v -> {
            goNext();
        });

        binding.nextText.setOnClickListener(v -> {
            goNext();
        });
    }

    /**
     * The next button and the next text both lead here.
     */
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
