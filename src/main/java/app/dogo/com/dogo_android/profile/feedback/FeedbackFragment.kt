/*
 * Shows the feedback list from FeedbackListViewModel and reloads it on every resume and whenever a
 * certificate result arrives. Taps come back through FeedbackCallback. A ready item starts the
 * recording flow only after the list has loaded. The view model then emits flow data: a premium
 * user gets the certificate opened, and anyone else is sent to the subscription landing screen.
 * Pending items are marked as reviewed and open the history screen, and note taps open the
 * submission video on the host activity. Errors show a retry dialog whose cancel option leaves the
 * screen.
 */
package app.dogo.com.dogo_android.profile.feedback

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tortetro.CertificateFeedback
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionResults
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryScreen
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.showScreen
import host.RecordingHost
import resource.Resource
import app.dogo.databinding.RecyclerRefreshBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dogo.trick.TorteTroItem

class FeedbackFragment : Fragment(), FeedbackAdapter.FeedbackCallback {

    private lateinit var binding: RecyclerRefreshBinding

    private val viewModel: FeedbackListViewModel by viewModel()
    private val resultHandler: CertificateFeedback = CertificateFeedback()

    /**
     * Read from arguments on every access. Throws if "SCREEN_KEY" is missing or is not a
     * TorteTroListScreen. API 33+ uses the typed getParcelable, and older versions cast the
     * untyped result.
     */
    private val screenKey: TorteTroListScreen
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("SCREEN_KEY", TorteTroListScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? TorteTroListScreen
        })!!

    /**
     * The host activity is notified before super.onAttach runs.
     */
    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerRefreshBinding.inflate(
            layoutInflater,
            container, false
        )
        // Setting the view lifecycle owner lets LiveData-backed bindings update, and stop, with
        // the view rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFeedbackModel(viewModel)
        // The fragment itself is passed to the layout as its feedback callback.
        binding.setFeedbackItem(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list each time the screen comes back, for example after
        // returning from the history or subscription screen.
        viewModel.loadFeedback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::handleNavigationClick)
        viewModel.onError.observe(
            viewLifecycleOwner,
            ::handleError,
        )
        // The listener is tied to this fragment, and any submission result leads to a full reload;
        // the result value itself is not used.
        resultHandler.setOnResultListener(this, ::onFeedbackChanged)
        viewModel.recordingFlowData.observe(viewLifecycleOwner, ::onStateChanged)
    }

    /**
     * Null data is ignored. The non-premium path reads screenKey, which throws if the "SCREEN_KEY"
     * argument is missing.
     */
    private fun onStateChanged(data: FeedbackListViewModel.TorteTroRecordFlowData?) {
        data?.let {
            if (it.isPremium) {
                resultHandler.openCertificate(it.item)
            } else {
                activity?.let { host ->
                    host.showScreen(SubscriptionLandingScreen.forNormalFlow("progress_tab", screenKey.tag))
                }
            }
        }
    }

    private fun onFeedbackChanged(results: TorteTroSubmissionResults) {
        viewModel.loadFeedback()
    }

    private fun handleNavigationClick(view: View) {
        navigateBack()
    }

    /**
     * Retry asks the view model to repeat its load, and cancel triggers a back press to close the
     * screen.
     */
    private fun handleError(error: Throwable) {
        showErrorWithRetry(
            error,
            onRetry = ::retryAction,
            onCancel = ::closeScreen
        )
    }

    private fun retryAction() {
        viewModel.retry()
    }

    private fun closeScreen() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onReadyItemClicked(item: TorteTroItem) {
        val status = viewModel.result.value
        // While the result is loading or failed, ready-item taps do nothing.
        if (status is Resource.Completed) {
            viewModel.triggerRecordingFlow(item)
        }
    }

    override fun onItemNoteClicked(item: TorteTroItem) {
        // A tap does nothing when the item has no submission or the submission's videoUrl is null
        // or blank.
        item.submission?.takeIf { it.videoUrl.isNullOrBlank().not() }?.run {
            (activity as? RecordingHost)?.openSubmission(this)
        }
    }

    override fun onPendingItemClicked(item: TorteTroItem) {
        // The item is recorded as opened and reviewed in the view model before navigation starts.
        // The history screen gets the trickId and the viewSource from this screen's arguments.
        viewModel.openFeedbackDetail(item)
        viewModel.reviewItem(item)
        activity?.let {
            it.showScreen(TorteTroHistoryScreen(item.trickId, screenKey.viewSource))
        }
    }

    private fun navigateBack() {
        // Unlike closeScreen, this throws if the fragment is no longer attached to an activity.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
