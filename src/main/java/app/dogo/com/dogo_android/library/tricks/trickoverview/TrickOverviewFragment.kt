/*
 * Hosts the trick overview as a Compose screen inside a fragment and turns its UI callbacks and
 * view-model events into navigation. The screen arguments stored under "SCREEN_KEY" feed both the
 * Koin-built view model and every navigation target. Most user actions go through
 * viewModel.saveStatus, and the fragment acts only once saveResult emits. Exam states lead to
 * history, feedback submission or the paywall, while other actions lead to streak screens, the
 * remove-ads offer or back. Error streams from loading, saving, media and the paywall helper each
 * go to their own dialog, and observers plus the exam launcher are set up in onViewCreated.
 */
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
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.feature.subscription.removeads.presentation.offerRemoveAdsThenClose
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.observeConfirmations
import app.dogo.com.dogo_android.library.tricks.trickoverview.compose.TrickOverviewScreen
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroLauncher
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionResults
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateBack
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.showException
import app.dogo.com.dogo_android.util.extensionfunction.showNoWifiAlert
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.ScreenFactory
import exam.TrickOverviewExamItem
import host.ScreenHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.net.UnknownHostException

class TrickOverviewFragment : Fragment() {
    /**
     * The view model is built lazily from a bundle derived from screenArgs, so arguments must be
     * set before anything reads viewModel.
     */
    private val viewModel: TrickOverviewViewModel by viewModel {
        parametersOf(
            TrickOverviewViewModel.PropertyBundle(TrickPlan.LibraryPlan(screenArgs.session.trickItem), screenArgs.isLocked()),
        )
    }
    private val adDisplayController: AdDisplayController by inject()
    /**
     * Consulted only for the exam consent flag in checkFeedbackReady.
     */
    private val feedbackService: RemoteConfigService by inject()

    private val navigationTarget by lazy { ScreenFactory("trick_overview") }
    /**
     * Registered in onViewCreated with this fragment; submission results come back through
     * handleFeedback.
     */
    private val examFeedback = TorteTroLauncher()
    /**
     * Used only to push the streak screen chain in handleViewState.
     */
    private val navigator: FragmentNavigator by NavigatorDelegate()
    private val streakRouter = NextScreenRouter()

    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    val screenArgs: TrickOverviewScreen
        get() {
            val args = arguments
            val screen: TrickOverviewScreen? =
                if (args != null) {
                    // API 33 and later use the typed lookup; older versions use the untyped call
                    // plus a safe cast, so a value of another type also yields null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("SCREEN_KEY", TrickOverviewScreen::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>("SCREEN_KEY") as? TrickOverviewScreen
                    }
                } else {
                    null
                }
            // Throws if the fragment was created without arguments or without a
            // TrickOverviewScreen under "SCREEN_KEY". The bundle is read again on every
            // access, so each caller gets a fresh unparcelled value.
            return screen!!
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
                            viewModel.loadData()
                        }

                        override fun onAdReady(dogoAd: LoadedAd) {
                            // Training opens from the completion lambda, so it starts only after
                            // the ad display flow calls back.
                            adDisplayController.showOnDemand(requireActivity(), dogoAd) {
                                startTraining()
                            }
                        }

                        override fun onStartClick() {
                            startTraining()
                        }

                        override fun onRefreshClick() {
                            viewModel.loadData()
                        }

                        override fun onDismissClick() {
                            viewModel.saveStatus(TrickOverviewViewModel.NavigationAction.DismissAction)
                        }

                        override fun onExamSelected(examItem: TrickOverviewExamItem) {
                            viewModel.saveStatus(examItem)
                        }

                        // Trainer feedback items take the same path as a selected exam.
                        override fun onTrainersFeedbackClick(feedback: TorteTroItem) = onExamSelected(feedback)

                        override fun onVideoPlay() = viewModel.trackTrickDetailsViewed()

                        override fun onBackClick() {
                            viewModel.saveStatus(TrickOverviewViewModel.NavigationAction.CloseAction)
                        }

                        override fun onSubscribeClick() {
                            openSubscription()
                        }

                        override fun onCloseClick() {
                            viewModel.saveStatus(TrickOverviewViewModel.NavigationAction.CloseAction)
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
        observeConfirmations(viewModel.helper)

        // Bound to the view lifecycle, this consumes system back and records CloseAction just like
        // the close button, instead of popping the fragment directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.saveStatus(TrickOverviewViewModel.NavigationAction.CloseAction)
        }

        viewModel.mediaError.observe(viewLifecycleOwner) { showLoadError(it) }
        viewModel.onLoadError.observe(viewLifecycleOwner) { handleScreenError(it) }
        viewModel.saveError.observe(viewLifecycleOwner) { handleNetworkError(it) }
        viewModel.paywallHelper.errors
            .observe(viewLifecycleOwner) { handleAdError(it) }

        viewModel.saveResult.observe(viewLifecycleOwner) { handleViewState(it) }
        examFeedback.register(this) { handleFeedback(it) }
        // Runs on every view creation, so a recreated view fetches the submission state again.
        viewModel.refreshTorteTroSubmission()
    }

    private fun handleNetworkError(throwable: Throwable) {
        // A missing host is treated as lost connectivity; the alert's retry reloads the screen
        // data.
        if (throwable is UnknownHostException) {
            showNoWifiAlert(throwable) { viewModel.loadData() }
        } else {
            activity?.showError(throwable)
        }
    }

    private fun handleScreenError(error: Throwable) {
        // A load failure offers a retry or leaving through navigateBack.
        showErrorWithRetry(error, { viewModel.loadData() }, { navigateBack() })
    }

    private fun handleAdError(error: Throwable) {
        // Ad exceptions are shown as they are; any other paywall error gets a retry dialog whose
        // exit goes through goBack.
        if (error is DogoAdException) {
            activity?.showException(error)
        } else {
            showErrorWithRetry(error, { viewModel.loadData() }, { goBack() })
        }
    }

    private fun handleViewState(result: TrickOverviewViewModel.SaveResult) {
        when (val action = result.navigationAction) {
            is TrickOverviewViewModel.NavigationAction.TorteTro -> handleExamNavigation(action.navigationAction, action.item)
            // A saved rating goes on to the streak screens it earned; otherwise the overview
            // closes, offering the remove-ads deal first while the trick is locked.
            else -> {
                // Only a SaveResult.Save carries streak data, and orEmpty turns every other result
                // into an empty list. For example, a Save for which the router returns two screens
                // navigates that chain back to fragmentReturnTag, while a non-Save result falls
                // through to the paywall check.
                val next = (result as? TrickOverviewViewModel.SaveResult.Save)?.let {
                    streakRouter.buildNextScreens(
                        NextScreenRouter.NextScreenBundle(
                            it.careStreakCompletedData,
                            screenArgs.fragmentReturnTag,
                            "trick_overview",
                            NextScreenRouter.NavigationSource.RateTrick,
                        ),
                    )
                }.orEmpty()
                when {
                    next.isNotEmpty() -> navigator.navigateChain(next, screenArgs.fragmentReturnTag)
                    // The remove-ads offer closes the screen through navigateBack once it
                    // finishes.
                    viewModel.shouldShowPaywall() ->
                        offerRemoveAdsThenClose(viewModel.paywallHelper, "trick_overview") { navigateBack() }
                    else -> navigateBack()
                }
            }
        }
    }

    private fun startTraining() {
        // Builds a library plan from the same trick item that the view model received, together
        // with both return tags.
        val screen =
            navigationTarget.trickScreen(
                TrickDetailsPlan.LibraryPlan(screenArgs.session.trickItem),
                screenArgs.fragmentReturnTag,
                screenArgs.fragmentParentReturnTag,
                true,
            )
        // Called from the overview, the factory opens the summary, video or plain details.
        activity?.startScreen(screen)
    }

    private fun handleFeedback(feedback: TorteTroSubmissionResults) {
        // The view model records the result first; only then may the history screen open.
        viewModel.onTorteTroSubmitted(feedback)
        checkFeedbackReady()
    }

    private fun showLoadError(error: Throwable) {
        activity?.showError(error)
    }

    private fun checkFeedbackReady() {
        // Without remote-config consent sharing enabled, the submission ends with the view model
        // update.
        if (!feedbackService.isExamConsentSharingEnabled()) {
            return
        }
        // Keyed by the trick's contentId and the caller's source, unlike the reviewed-state path,
        // which uses trickId, a fixed source and the return tag.
        activity?.startScreen(
            TorteTroHistoryScreen(
                screenArgs.session.trickItem.contentId,
                screenArgs.source,
            ),
        )
    }

    private fun goBack() {
        // Dispatches a back press through the activity's dispatcher rather than calling
        // navigateBack.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun submitExamItem(newExamItem: TrickOverviewExamItem) {
        // The launcher's result returns asynchronously through the callback registered in
        // onViewCreated.
        examFeedback.submitFeedback(newExamItem)
    }

    private fun handleExamNavigation(
        navigationAction: TorteTroStateMapper.TorteTroState,
        examItem: TrickOverviewExamItem,
    ) {
        when (navigationAction) {
            // The feedback is marked reviewed in the view model before its history screen opens.
            TorteTroStateMapper.TorteTroState.ReviewedState -> {
                viewModel.reviewFeedback(examItem)
                activity?.startScreen(
                    TorteTroHistoryScreen(
                        examItem.trickContent.trickId,
                        "trick_overview",
                        screenArgs.fragmentReturnTag,
                    ),
                )
            }

            // A ready exam is handed to the launcher for submission.
            TorteTroStateMapper.TorteTroState.ReadyState -> submitExamItem(examItem)

            // The paywall opens; the exam stays ready for when the user returns.
            TorteTroStateMapper.TorteTroState.PremiumLockedState -> openSubscription()

            // A locked state is not expected here: it is reported to analytics and shown to the
            // user, and no navigation happens.
            TorteTroStateMapper.TorteTroState.LockedState -> {
                val unknownAction = IllegalStateException("Unexpected exam navigation action: $navigationAction")
                AnalyticsTracker.trackError(unknownAction)
                activity?.showException(unknownAction)
            }
        }
    }

    private fun openSubscription() {
        // Opens the normal-flow subscription landing tagged "trick_overview", returning to
        // fragmentReturnTag.
        activity?.startScreen(
            SubscriptionLandingScreen.forNormalFlow(
                "trick_overview",
                screenArgs.fragmentReturnTag,
            ),
        )
    }
}
