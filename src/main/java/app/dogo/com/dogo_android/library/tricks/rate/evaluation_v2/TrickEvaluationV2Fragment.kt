/*
 * Hosts a Compose trick-evaluation screen, reading its launch data from a parcelable argument and
 * relaying every user action from the screen to a view model. The view model's LiveData outputs
 * drive what happens next: rating results pass through a dog-parent dialog before a router picks
 * the next screen, exam results either start a certificate upload or open the subscription
 * landing, and article ids open articles. Saved feedback goes back to the view model and may then
 * open exam history when remote config allows it. Back presses are swallowed until the screen's
 * dismiss action turns the callback off.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import evaluation.HelpfulnessAnswer
import evaluation.TriedAnswer
import app.dogo.com.dogo_android.library.tricks.observeConfirmations
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateResult
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateRouter
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose.EvaluationListener
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose.TrickEvaluationScreen
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.CertificateFeedback
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionResults
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showArticle
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.helpers.NonDogParentHelper
import fragment.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.dogo.resources.ResourceIds2

class TrickEvaluationV2Fragment : BaseFragment(), EvaluationListener {

    /**
     * Re-read from the arguments on every access: API 33 and later use the typed getParcelable,
     * older versions cast the untyped result. The !! throws if the arguments are missing or hold
     * another type, so every use of screenKey needs the arguments to be set.
     */
    private val screenKey: TrickEvaluationV2Screen
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", TrickEvaluationV2Screen::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("SCREEN_KEY") as? TrickEvaluationV2Screen
            }
        }!!

    override fun isCallbackEnabled(): Boolean = true

    // Back presses are consumed without leaving the evaluation
    private fun ignoreBackPress(callback: OnBackPressedCallback) {}

    /**
     * Kept so onDismiss can disable the callback before forwarding a back press; while it stays
     * enabled, the dispatcher sends every back press to the no-op handler.
     */
    private var backPressCallback: OnBackPressedCallback? = null

    /**
     * Lazy, so screenKey is first read on first use rather than at construction, when arguments
     * may not be attached yet.
     */
    private val rateViewModel: TrickRateRouter by lazy { createRateViewModel() }
    private val ratingPrompt = app.dogo.com.dogo_android.util.helpers.NonDogParentHelper()
    private val historyService: RemoteConfigReader by inject()

    /**
     * Submission runs inside the callback given to the dialog helper, so when the router is called
     * depends on that helper.
     */
    private fun showRateResults(rateResults: TrickRateResult) {
        ratingPrompt.showDogParentDialogIfNeeded(requireActivity()) {
            submitRateResults(rateResults)
        }
    }

    /**
     * Combines the chosen result with the session, return tag and tracking tag from screenKey,
     * plus the current activity, so the router can navigate.
     */
    private fun submitRateResults(it: TrickRateResult) {
        val context = requireActivity()
        rateViewModel.navigateToNextScreen(
            TrickRateRouter.NextScreenBundle(
                rateResults = it,
                session = screenKey.session,
                fragmentParentReturnTag = screenKey.fragmentParentReturnTag,
                activity = context,
                trackingTag = screenKey.tag
            )
        )
    }

    private fun createRateViewModel(): TrickRateRouter {
        return TrickRateRouter(
            source = screenKey.source
        )
    }

    /**
     * Returns without navigating when the exam-consent-sharing flag is off.
     */
    private fun openHistoryIfAvailable() {
        if (!historyService.isExamConsentSharingEnabled()) return
        activity?.navigateTo(
            TorteTroHistoryScreen(
                trickId = screenKey.session.trickItem.contentId,
                source = screenKey.source
            )
        )
    }

    /**
     * Passed as a function reference, so it runs only when the view model is first created, and
     * screenKey is read at that moment.
     */
    private fun createEvaluationParams(): ParametersHolder {
        return parametersOf(
            TrickRatePropertyBundle(
                session = screenKey.session,
                dogProfile = screenKey.dogProfile,
                source = screenKey.source,
                trainingDurationMs = screenKey.trainingDurationMs,
                shouldRequestPartnerFeedback = screenKey.shouldRequestPartnerFeedback
            )
        )
    }

    private val evaluationViewModel: TrickEvaluationV2ViewModel by viewModel(
        parameters = ::createEvaluationParams
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeConfirmations(evaluationViewModel.helper)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // re-added on the next onViewCreated.
        backPressCallback = requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner,
            onBackPressed = ::ignoreBackPress
        )

        evaluationViewModel.examResult.observe(viewLifecycleOwner) { handleSubscriptionResult(it) }
        evaluationViewModel.articleIds.observe(viewLifecycleOwner) { openArticle(it) }
        // Both ratingResults and ratingResult end in the same showRateResults path.
        evaluationViewModel.ratingResults.observe(viewLifecycleOwner) { onRateResultSelected(it) }
        evaluationViewModel.ratingResult.observe(viewLifecycleOwner) { onRateResultUpdated(it) }
        evaluationViewModel.onError.observe(viewLifecycleOwner) { showRatingError(it) }
        feedbackManager.register(
            fragment = this,
            callback = ::onFeedbackSaved
        )
        // Called only after the observers and the feedback registration are in place, so any
        // result it produces already has a listener.
        evaluationViewModel.refreshExamSubmission()
    }

    /**
     * Premium users go straight to the upload of the given item; everyone else is sent to the
     * subscription landing, which returns to this screen's tag.
     */
    private fun handleSubscriptionResult(it: ExamFlowResults) {
        if (it.isPremium) {
            feedbackManager.launchUpload(it.uploadItem)
        } else {
            activity?.navigateTo(
                SubscriptionLandingScreen.forNormalFlow(
                    source = screenKey.source,
                    fragmentReturnTag = screenKey.tag
                )
            )
        }
    }

    private fun openArticle(it: String) {
        requireActivity().showArticle(it)
    }

    private fun onRateResultSelected(it: TrickRateResult) {
        showRateResults(it)
    }

    private fun onRateResultUpdated(it: TrickRateResult) {
        showRateResults(it)
    }

    private fun showRatingError(it: Throwable) {
        activity?.showErrorMessage(it)
    }

    /**
     * Created with the fragment but only usable after register in onViewCreated binds it to this
     * fragment and onFeedbackSaved.
     */
    private val feedbackManager = CertificateFeedback()

    /**
     * The view model handles the results before history may open, so its state is updated first.
     */
    private fun onFeedbackSaved(it: TorteTroSubmissionResults) {
        evaluationViewModel.handleSubmissionResults(it)
        openHistoryIfAvailable()
    }

    @Composable
    override fun ScreenContent() {
        TrickEvaluationScreen(
            favoriteHelper = evaluationViewModel.helper,
            data = evaluationViewModel.evaluation,
            callback = this
        )
    }

    override fun onAnswerSelected(answer: HelpfulnessAnswer) {
        evaluationViewModel.submitHelpfulness(answer)
    }

    override fun onPartnerAnswerSelected(answer: TriedAnswer) {
        evaluationViewModel.setTriedAnswer(answer)
    }

    override fun onNext() {
        evaluationViewModel.startExamFlow()
    }

    override fun onNoteChanged(newValue: String) {
        evaluationViewModel.setComment(newValue)
    }

    /**
     * The callback is disabled first so the forwarded back press reaches the next handler instead
     * of the no-op one.
     */
    override fun onDismiss() {
        backPressCallback?.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onContinue() {
        evaluationViewModel.onSubmit()
    }

    override fun onSkip() {
        // Skipping saves the trick as not tried, with the SKIP_IT action.
        evaluationViewModel.saveTrick(wasExerciseTried = false, rateAction = RateAction.SKIP_IT)
    }

    override fun onRetry() {
        // When the session reports an exam is available, history opens with a return tag;
        // otherwise the error is reported to analytics and the user only sees a message.
        if (screenKey.session.isAvailable()) {
            activity?.navigateTo(
                TorteTroHistoryScreen(
                    trickId = screenKey.session.trickItem.contentId,
                    fragmentReturnTag = screenKey.tag,
                    source = screenKey.source
                )
            )
        } else {
            AnalyticsTracker.trackError(
                IllegalStateException("Tried to navigate to exam history without exam available")
            )
            activity?.showMessage(ResourceIds2.exam_history_unavailable)
        }
    }

    override fun onArticleOpened(articleId: String) {
        evaluationViewModel.openArticle(articleId)
    }

    override fun onFavoriteClick() {
        evaluationViewModel.toggleFavorite()
    }

    override fun onFavoriteToggled() {
        // Called when the favorite animation ends, so the view model can clear its animation
        // state.
        evaluationViewModel.onAnimationFinished()
    }
}
