/*
 * Shows a quiz's theory video and paywall, configured from the QuizTheoryScreen stored under
 * "SCREEN_KEY" in the arguments. The screen's values seed the view model, and the layout binding
 * gets both the view model and this fragment as its listener. The toolbar, the next button and the
 * back press all lead to openQuiz. That path offers ad removal first, then either walks through
 * the care streak screens or pops this fragment. Errors from the view model and the paywall helper
 * become dialogs with retry or back options, and the video player is paused on stop and released
 * with the view.
 */
package app.dogo.com.dogo_android.quizv2.theory

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.ads.AdDisplayController
import app.dogo.com.dogo_android.ads.DogoAdException
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdScreen
import app.dogo.com.dogo_android.feature.subscription.removeads.presentation.offerRemoveAdsThenClose
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.com.dogo_android.util.extensionfunction.popFragment
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showRetryDialog
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.databinding.QuizTheoryBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.dogo.resources.ResourceIds2
import host.ScreenHost

class TheoryFragment : Fragment(), TheoryView {
    /**
     * Lazy because requireContext only works once the fragment is attached; the helper is built on
     * the first video play or shared event.
     */
    private val helper: VolumeHelper by lazy { createHelper() }

    private lateinit var binding: QuizTheoryBinding

    /**
     * Parses the arguments on every call. A missing bundle or a value of another type ends in a
     * NullPointerException from the final !!.
     */
    private fun getScreen(): QuizTheoryScreen {
        val args = arguments
        val screen = if (args != null) {
            // The typed getParcelable overload exists only from API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("SCREEN_KEY", QuizTheoryScreen::class.java)
            } else {
                // The safe cast turns any non-QuizTheoryScreen parcelable into null, which then
                // fails at the !! below.
                args.getParcelable<Parcelable>("SCREEN_KEY") as? QuizTheoryScreen
            }
        } else {
            null
        }
        return screen!!
    }

    private val streakTracker = NextScreenRouter()
    private val navigator by NavigatorDelegate()

    /**
     * Built lazily from getScreen on first access, which happens at binding.setSection in
     * onCreateView, so the arguments must already hold the screen by then.
     */
    private val viewModel: QuizTheoryViewModel by viewModel { parametersOf(createParams()) }
    private val adsManager by inject<AdDisplayController>()
    /**
     * Scoped to the activity, so its events come from the daily training flow shared with other
     * fragments.
     */
    val sharedViewModel by activityViewModel<DailyTrainingViewModel>()

    private fun createHelper() = VolumeHelper(requireContext())

    private fun createParams(): QuizTheoryViewModel.PropertyBundle {
        val screen = getScreen()
        return QuizTheoryViewModel.PropertyBundle(
            screen.quizId,
            screen.videoId,
            screen.quizName,
            screen.initialLockState,
            screen.careStreakCompletedData
        )
    }

    /**
     * The host is notified only when the activity implements ScreenHost; other activities are
     * skipped silently.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onScreenAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuizTheoryBinding.inflate(inflater, container, false)
        binding.setSection(viewModel)
        binding.setAnswer(this)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * The player is stopped and released before the view goes away; the null-safe calls skip this
     * when no player was set.
     */
    override fun onDestroyView() {
        binding.includedB.playerView.player?.stop()
        binding.includedB.playerView.player?.release()

        super.onDestroyView()
    }

    /**
     * Pauses playback while the fragment is not visible, but keeps the player; release happens
     * only in onDestroyView.
     */
    override fun onStop() {
        super.onStop()

        binding.includedB.playerView.player?.playWhenReady = false
    }

    override fun onSubscribeClick() {
        activity?.startScreen(
            SubscriptionLandingScreen.forNormalFlow("quiz_answer", getScreen().tag)
        )
    }

    /**
     * Tracks the tap first, then lets the helper show the volume warning text.
     */
    override fun onVideoPlay() {
        viewModel.trackQuizAnswerTap()
        helper.showLowVolumeMessage(ResourceIds2.volumeWarning)
    }

    override fun onVideoEnded() {
        viewModel.trackQuizAnswer()
    }

    override fun onAdSelected(dogoAd: LoadedAd) {
        // After the ad closes, the paywall helper's premium state is reset so the paywall reflects
        // the new state.
        adsManager.showOnDemand(requireActivity(), dogoAd) {
            onAdClosed()
        }
    }

    private fun onAdClosed() {
        viewModel.paywallHelper.resetPremiumState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three exits share openQuiz, so tracking and ad-removal offers run the same way
        // whichever one the user takes.
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.nextButton.setOnClickListener(::onActionClick)
        requireActivity().addBackPressCallback(viewLifecycleOwner) { onBackPressed(this) }

        viewModel.onError.observe(viewLifecycleOwner, ::handleTheoryError)
        viewModel.paywallHelper.errors
            .observe(viewLifecycleOwner, ::handleLoadError)

        sharedViewModel.getSharedEvent().observe(viewLifecycleOwner, ::onSharedEvent)

        // Loads the paywall once per created view; refresh repeats this call after a load error.
        viewModel.showPaywall()
    }

    /**
     * The event's content is ignored; any shared event triggers the low-volume warning.
     */
    private fun onSharedEvent(event: DailyTrainingViewModel.Event) {
        helper.showLowVolumeWarning()
    }

    /**
     * Ad failures get a plain error dialog, while other load errors offer a retry of the paywall
     * or a back navigation.
     */
    private fun handleLoadError(error: Throwable) {
        if (error is DogoAdException) {
            activity?.showErrorDialog(error)
        } else {
            showRetryDialog(error, this::refresh, this::navigateBack)
        }
    }

    private fun refresh() {
        viewModel.showPaywall()
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onNavigationClick(view: View) = openQuiz()

    private fun onActionClick(view: View) = openQuiz()

    private fun onBackPressed(callback: OnBackPressedCallback) = openQuiz()

    private fun openQuiz() {
        // The screen view is tracked before the remove-ads offer, so it is recorded even if the
        // offer callback never runs.
        viewModel.trackScreenView()

        offerRemoveAdsThenClose(viewModel.paywallHelper, "quiz") {
            val screen = getScreen()

            val careStreakData = screen.careStreakCompletedData

            if (careStreakData != null) {
                // Care streak completed: continue with the streak screens, followed by an optional completion ad
                val completionAdId = viewModel.getCompletionAdMessage()
                // The router's streak screens come first, with a completion ad appended only when
                // an ad id exists; for example, router screens [A, B] with id "x" give [A, B,
                // CompletionAdScreen("x")], while a null id gives just [A, B].
                val nextScreens = streakTracker.buildNextScreens(
                    NextScreenRouter.NextScreenBundle(
                        data = careStreakData,
                        fragmentParentReturnTag = screen.fragmentReturnTag,
                        viewSource = "quiz",
                        navigationSource = NextScreenRouter.NavigationSource.Quiz
                    )
                ) + listOfNotNull(completionAdId?.let {
                    CompletionAdScreen(it, screen.fragmentReturnTag)
                })

                // Every screen in the chain shares the same return tag, so the navigator returns
                // to the same parent after the last one.
                navigator.navigateToScreens(nextScreens, screen.fragmentReturnTag)
            } else {
                // Otherwise just close this screen
                popFragment()
            }
        }
    }

    private fun handleTheoryError(error: Throwable) {
        // Missing theory content can't be fixed by retrying, so the error is shown and the screen
        // is left at once.
        if (error is TheoryNotFoundException) {
            activity?.showErrorDialog(error)
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            // Other errors offer viewModel.retry or a back navigation through the dispatcher.
            showRetryDialog(error, this::retry, this::navigateBackOnError)
        }
    }

    private fun retry() {
        viewModel.retry()
    }

    private fun navigateBackOnError() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
