/*
 * Shows the submission history for one trick and routes each list action to the view model, the
 * host activity, a flow launcher or a dialog. The view model is built from the trick id in the
 * fragment arguments. The binding wires the view model and this fragment, as the item listener,
 * into the layout. Load errors and an empty result come in as LiveData events observed in
 * onViewCreated. The list reloads on each resume, after a flow submission result and after the
 * review dialog closes.
 */
package app.dogo.com.dogo_android.tortetro.history

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.rate.oneten.OneTenScreen
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroFlowScreenKey
import app.dogo.com.dogo_android.tortetro.TorteTroLauncher
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryAdapter.HistoryItemListener
import app.dogo.com.dogo_android.tortetro.prepare.PrepareForRecordingScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showConfirmationDialog
import app.dogo.com.dogo_android.util.extensionfunction.showConnectionErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.screens.RatePromptV2Screen
import app.dogo.databinding.TrainingFeedbackHistoryBinding
import host.RecordingHost
import java.net.UnknownHostException
import tortetro.TorteTroStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.resources.ResourceIds

class TorteTroHistoryFragment : Fragment(), HistoryItemListener {
    private lateinit var binding: TrainingFeedbackHistoryBinding

    /**
     * The trick id comes from the screen getter, so the arguments must be set before viewModel is
     * first read, which happens in onCreateView.
     */
    private val viewModel: TrainingFeedbackHistoryViewModel by viewModel {
        parametersOf(TrainingFeedbackHistoryViewModel.PropertyBundle(screen.trickId))
    }

    // The screen key is passed in the fragment arguments under "SCREEN_KEY".
    private val screen: TorteTroHistoryScreen
        get() {
            val appScreen: AppScreen? =
                arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("SCREEN_KEY", TorteTroHistoryScreen::class.java)
                    } else {
                        args.getParcelable<Parcelable>("SCREEN_KEY") as? TorteTroHistoryScreen
                    }
                }
            // Throws if the arguments are missing or "SCREEN_KEY" does not hold a
            // TorteTroHistoryScreen, so the fragment must always be created with that key
            // set.
            return appScreen!! as TorteTroHistoryScreen
        }

    private fun goBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Runs only as the confirm action of showConfirmDialog and hands the item to the view model's
     * delete handler.
     */
    private fun selectItem(item: TorteTroSubmissionItem) {
        viewModel.onDeleteVideoConfirmed(item)
    }

    /**
     * The dialog's Boolean result is not read: the list reloads first, then the rate prompt opens
     * only when the view model says it should.
     */
    private fun showRatePromptIfNeeded(result: Boolean) {
        viewModel.reload()
        if (viewModel.shouldShowRatePrompt()) {
            activity?.showDialogScreen(RatePromptV2Screen("torteTro"))
        }
    }

    private fun onNavigationClick(view: View) {
        goBack()
    }

    /**
     * An UnknownHostException gets a dialog whose retry asks the view model to load again and
     * whose dismiss leaves the screen. Any other error is shown and the screen closes at once.
     */
    private fun onLoadError(throwable: Throwable) {
        if (throwable is UnknownHostException) {
            showConnectionErrorDialog(
                throwable,
                ::retryLoad,
                ::dismissError,
            )
        } else {
            activity?.showError(throwable)
            goBack()
        }
    }

    private fun retryLoad() {
        viewModel.retry()
    }

    private fun dismissError() {
        goBack()
    }

    /**
     * The result value is not read: the list reloads and scrolls to position 0, so the top of the
     * refreshed list is in view.
     */
    private fun onSubmissionResult(submissionResult: TorteTroFlowScreenKey.SubmissionResults) {
        viewModel.reload()
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Observed on onEmpty, so an empty history closes this screen.
     */
    private fun onFinished(result: Unit) {
        goBack()
    }

    /**
     * Created with the fragment, so it exists before registerSuccess is called in onViewCreated.
     */
    private val flowLauncher = TorteTroLauncher()

    /**
     * The open is tracked before the launcher starts the submission flow.
     */
    private fun startFlow(item: TorteTroSubmissionItem) {
        viewModel.trackSubmissionOpened(item.trickId)
        flowLauncher.submitSubmission(item)
    }

    private fun notifyItemSelected(item: TorteTroSubmissionItem) {
        (activity as? RecordingHost)?.openVideo(item)
    }

    override fun onItemClick(item: TorteTroSubmissionItem) {
        // Taps on items with an empty videoUrl do nothing. Otherwise the video opens only if the
        // activity is a RecordingHost.
        if (item.videoUrl.isNotEmpty()) {
            notifyItemSelected(item)
        }
    }

    override fun onReviewClick(item: TorteTroSubmissionItem) {
        // Without reviewData, no dialog opens and only an error is tracked. The approved flag in
        // the feedback extras is true only for TorteTroStatus.APPROVED.
        item.reviewData?.let { reviewData ->
            viewModel.trackTrainerOpened(reviewData.evaluatedByName)
            val ratingData =
                InAppFeedbackExtras(
                    item.submissionId,
                    item.trickId,
                    reviewData.evaluatedByEmail,
                    viewModel.getCurrentUserId(),
                    viewModel.isDogPremium(),
                    item.status == TorteTroStatus.APPROVED,
                    reviewData.evaluatedByEmail,
                )
            activity?.showDialogScreen(
                OneTenScreen(
                    "torteTro",
                    InAppMessageDataHolder(
                        getString(ResourceIds.feedbackPromptTitle),
                        getString(ResourceIds.feedbackPromptDescription),
                        "examFeedback01",
                        "Exam feedback",
                    ),
                    ratingData,
                    TorteTroHistoryIdHolder(
                        item.dogId,
                        item.trickId,
                        item.submissionId,
                    ),
                ),
            ) { showRatePromptIfNeeded(it) }
        } ?: run {
            AnalyticsTracker.trackError(IllegalStateException("Review data is null"))
        }
    }

    override fun showConfirmDialog(item: TorteTroSubmissionItem) {
        // The confirmation text depends on the feature flag. Confirming deletes the item through
        // selectItem.
        val dialogMessage =
            if (viewModel.isFeatureEnabled()) {
                ResourceIds.deleteConfirmationMessageEnabled
            } else {
                ResourceIds.deleteConfirmationMessage
            }
        activity?.showConfirmationDialog(dialogMessage) { selectItem(item) }
    }

    override fun onRecordClick(item: TorteTroSubmissionItem) {
        // Consent is recorded and the preparation screen opens only when consent is missing and
        // the feature is off. In every other case the flow starts directly.
        if (!viewModel.isVideoConsentGiven() && !viewModel.isFeatureEnabled()) {
            viewModel.acceptVideoConsent()
            activity?.navigateTo(PrepareForRecordingScreen.createFromSubmissionItem(item))
        } else {
            startFlow(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TrainingFeedbackHistoryBinding.inflate(layoutInflater, container, false)
        // Tying the binding to the view lifecycle lets its LiveData bindings update only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setAdapter(this)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        (activity as? RecordingHost)?.onHistoryShown()

        // These observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again if it is recreated.
        viewModel.onError.observe(viewLifecycleOwner, ::onLoadError)
        flowLauncher.registerSuccess(this, ::onSubmissionResult)
        viewModel.onEmpty.observe(viewLifecycleOwner, ::onFinished)
    }

    override fun onResume() {
        super.onResume()
        // Loads again each time the screen is shown, for example after returning from the back
        // stack or from a recording started by the preparation screen.
        viewModel.reload()
    }

    companion object
}
