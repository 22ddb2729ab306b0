package app.dogo.com.dogo_android.library.tricks.trickoverview

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.ads.AdDisplayController
import app.dogo.com.dogo_android.ads.DogoAdException
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.courses.overview.TorteTroStateMapper
import app.dogo.com.dogo_android.feature.subscription.removeads.presentation.offerRemoveAdsThenClose
import app.dogo.com.dogo_android.library.tricks.observeConfirmations
import app.dogo.com.dogo_android.library.tricks.trickoverview.compose.TrickOverviewScreen
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.streak.StreakRouter
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroLauncher
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionResults
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateBack
import app.dogo.com.dogo_android.util.extensionfunction.showDialog
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.showException
import app.dogo.com.dogo_android.util.extensionfunction.showNoWifiAlert
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.ScreenFactory
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import exam.TrickOverviewExamItem
import host.ScreenHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.net.UnknownHostException

class TrickOverviewFragment : Fragment() {
    /**
     * The arguments are built on first access and read screenArgs, so the fragment arguments must
     * already be set by then.
     */
    private val viewModel: TrickOverviewViewModel by viewModel {
        parametersOf(
            TrickOverviewViewModel.Arguments(screenArgs.trick, screenArgs.extras),
        )
    }
    private val adDisplayController: AdDisplayController by inject()
    private val feedbackService: RemoteConfigService by inject()

    private val navigationTarget by lazy { ScreenFactory("trick_overview") }
    private val examFeedback = TorteTroLauncher()
    private val navigator: FragmentNavigator by NavigatorDelegate()
    private val streakRouter = StreakRouter()

    override fun onAttach(context: Context) {
        // The host is told about the attach before the framework callback runs. This only happens
        // when the activity implements ScreenHost.
        val ts = activity as? ScreenHost
        ts?.onFragmentAttached()
        super.onAttach(context)
    }

    val screenArgs: TrickOverviewDestination
        get() {
            val args = arguments
            val screen: NavigationScreen? =
                if (args != null) {
                    // API 33 and later take the typed getParcelable. Older releases read an
                    // untyped Parcelable and cast it safely, so a wrong type becomes null instead
                    // of a ClassCastException.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("SCREEN_KEY", TrickOverviewDestination::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>("SCREEN_KEY") as? TrickOverviewDestination
                    }
                } else {
                    null
                }
            // Throws if the fragment was created without arguments or without a
            // TrickOverviewDestination under "SCREEN_KEY". The bundle is read again on every
            // access, so each caller gets a fresh unparcelled value.
            return screen!! as TrickOverviewDestination
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        content {
            DogoTheme {
                TrickOverviewScreen(
                    viewModel,
                    object : TrickOverviewScreenCallback {
                        override fun onRetryClick() {
                            viewModel.retry()
                        }

                        override fun onAdReady(dogoAd: LoadedAd) {
                            adDisplayController.showOnDemand(requireActivity(), dogoAd) {
                                viewModel.adsViewModel.onAdClosed()
                            }
                        }

                        override fun onStartClick() {
                            viewModel.onAction(TrickOverviewViewModel.ActionResults.Start)
                        }

                        override fun onRefreshClick() {
                            viewModel.refresh()
                        }

                        override fun onDismissClick() {
                            viewModel.dismiss()
                        }

                        override fun onExamSelected(examItem: TrickOverviewExamItem) {
                            viewModel.onExamClick(examItem)
                        }

                        override fun onBackClick() {
                            viewModel.onAction(TrickOverviewViewModel.ActionResults.Close)
                        }

                        override fun onSubscribeClick() {
                            openSubscription()
                        }

                        override fun onCloseClick() {
                            viewModel.close()
                        }
                    },
                )
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeConfirmations(viewModel.feedbackState())

        // Back presses become a Close action instead of popping the fragment, so the ad or streak
        // handling in handleViewState runs first. The callback is bound to the view lifecycle and
        // is dropped with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onAction(TrickOverviewViewModel.ActionResults.Close)
        }

        viewModel.onError.observe(viewLifecycleOwner) { showLoadError(it) }
        viewModel.onLoadError.observe(viewLifecycleOwner) { handleScreenError(it) }
        viewModel.onActionError.observe(viewLifecycleOwner) { handleActionError(it) }
        viewModel.adsViewModel.errorSubject
            .observe(viewLifecycleOwner) { handleAdError(it) }
        viewModel.feedbackState().errorSubject
            .observe(viewLifecycleOwner) { handleNetworkError(it) }

        viewModel.viewState.observe(viewLifecycleOwner) { handleViewState(it) }
        examFeedback.observeFeedback(this) { handleFeedback(it) }
        viewModel.loadContent()
        viewModel.onScreenShown()
    }

    private fun handleNetworkError(throwable: Throwable) {
        // An unresolvable host is treated as lost connectivity, which shows the no-wifi alert with
        // a retry.
        if (throwable is UnknownHostException) {
            showNoWifiAlert(throwable) { viewModel.retry() }
        } else {
            activity?.showError(throwable)
        }
    }

    private fun handleScreenError(error: Throwable) {
        showErrorWithRetry(error, { viewModel.loadData() }, { navigateBack() })
    }

    private fun handleActionError(error: Throwable) {
        showErrorWithRetry(error, { viewModel.retryAction() }, { navigateBack() })
    }

    private fun handleAdError(error: Throwable) {
        // Ad-specific failures are only reported. Any other failure offers a content reload or a
        // way out through the back path.
        if (error is DogoAdException) {
            activity?.showException(error)
        } else {
            showErrorWithRetry(error, { viewModel.loadContent() }, { goBack() })
        }
    }

    private fun handleViewState(state: TrickOverviewViewModel.ViewState) {
        when (val action = state.action) {
            TrickOverviewViewModel.ActionResults.Close -> {
                // Only the Ad and Streak states act on Close. The Ad state shows the remove-ads
                // offer and leaves when it finishes. Other states ignore Close.
                when (state) {
                    is TrickOverviewViewModel.ViewState.Ad ->
                        offerRemoveAdsThenClose(viewModel.adsViewModel, "trick_overview") { navigateBack() }

                    is TrickOverviewViewModel.ViewState.Streak -> {
                        navigator.navigateToNext(
                            streakRouter.route(
                                StreakRouter.Request(
                                    state.whatsNewVersion,
                                    screenArgs.fragmentReturnTag,
                                    "trick_overview",
                                    StreakRouter.Mode.RateTrick,
                                ),
                            ),
                            screenArgs.fragmentReturnTag,
                        )
                    }
                }
            }

            TrickOverviewViewModel.ActionResults.Start -> {
                val screen =
                    navigationTarget.createScreen(
                        screenArgs.trick,
                        screenArgs.tag,
                        screenArgs.fragmentParentReturnTag,
                        true,
                        viewModel.returnRouteName,
                    )
                // The Start flag is passed as true, together with the view model's return route,
                // so the next screen knows where to come back to.
                activity?.startScreen(screen)
            }

            is TrickOverviewViewModel.ActionResults.Exam -> {
                handleExamNavigation(action.navigationAction, action.examItem)
            }
        }
    }

    private fun handleFeedback(feedback: TorteTroSubmissionResults.Result) {
        // The result is handed to the view model before the history screen may open, so its state
        // already reflects the submission.
        viewModel.onFeedback(feedback)
        checkFeedbackReady()
    }

    private fun showLoadError(error: Throwable) {
        activity?.showError(error)
    }

    private fun checkFeedbackReady() {
        // With consent sharing disabled, the feedback is only recorded and no history screen
        // opens.
        if (!feedbackService.isExamConsentSharingEnabled()) {
            return
        }
        activity?.startScreen(
            TorteTroHistoryScreen(
                screenArgs.trick.exam.id,
                screenArgs.source,
            ),
        )
    }

    /**
     * This goes through the dispatcher rather than popping directly. While the Close callback from
     * onViewCreated is the latest enabled one, leaving still passes through the Close action.
     */
    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun submitExamItem(newExamItem: TrickOverviewExamItem) {
        examFeedback.submit(newExamItem)
    }

    private fun handleExamNavigation(
        navigationAction: TorteTroStateMapper.FeedbackState,
        examItem: TrickOverviewExamItem,
    ) {
        when (navigationAction) {
            TorteTroStateMapper.FeedbackState.SubmittedState ->
                activity?.startScreen(
                    TorteTroHistoryScreen(
                        examItem.submissionId,
                        "trick_overview",
                        screenArgs.tag,
                    ),
                )

            TorteTroStateMapper.FeedbackState.AvailableState -> {
                viewModel.selectExam(examItem)
                // A locked view model or enabled consent sharing submits at once. Otherwise
                // consent is asked for first, and the item the dialog returns is submitted.
                if (viewModel.isLocked || feedbackService.isExamConsentSharingEnabled()) {
                    examFeedback.submit(examItem)
                } else {
                    viewModel.onExamConsentRequired()
                    activity?.showDialog(CreatableDialogScreen(examItem)) { submitExamItem(it) }
                }
            }

            TorteTroStateMapper.FeedbackState.PremiumLockedState -> {
                // The exam is selected before the paywall opens, so the choice is kept for when
                // the user returns.
                viewModel.selectExam(examItem)
                openSubscription()
            }

            // A locked exam should never reach navigation. It is reported to analytics and shown
            // as an error, with no navigation.
            TorteTroStateMapper.FeedbackState.LockedState -> {
                val unknownAction = IllegalStateException("Unexpected exam navigation action: $navigationAction")
                AnalyticsTracker.trackError(unknownAction)
                activity?.showException(unknownAction)
            }
        }
    }

    private fun openSubscription() {
        activity?.startScreen(
            SubscriptionLandingScreen.forNormalFlow(
                "trick_overview",
                screenArgs.tag,
            ),
        )
    }
}
