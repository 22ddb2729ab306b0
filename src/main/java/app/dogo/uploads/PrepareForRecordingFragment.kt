/*
 * Shows one step of the recording flow in one of two forms, chosen by the screen argument's
 * isConsentSummary flag: a Compose summary screen or a data-bound guided-step layout. Both
 * onCreateView and onViewCreated re-read that flag, so the arguments must not change between them.
 * In the Compose form, the summary view model drives the screen and receives recordings from the
 * activity-shared view model. A submission or a dismissal is then reported to a host activity that
 * implements TorteTroSubmitListener. In the layout form, the action button opens the upload item
 * through the navigator and then goes back, and the header only goes back.
 */
package app.dogo.uploads

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.tortetro.CertificateFeedback
import app.dogo.com.dogo_android.tortetro.playback.TorteTroPlaybackScreen
import app.dogo.com.dogo_android.tortetro.prepare.PrepareForRecordingScreen
import app.dogo.com.dogo_android.tortetro.record.RecordPlaybackScreen
import app.dogo.com.dogo_android.tortetro.record.RecordState
import app.dogo.com.dogo_android.tortetro.summary.TorteTroSummaryScreenView
import app.dogo.com.dogo_android.tortetro.summary.TorteTroSummaryViewModel
import app.dogo.com.dogo_android.tortetro.summary.UploadState
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.com.dogo_android.enums.ImageSource
import app.dogo.databinding.GuidedStepBinding
import app.dogo.resources.ResourceIds2
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.dogo.trick.TorteTroSubmitListener
import app.dogo.trick.TorteTroUploadItem
import app.dogo.trick.TorteTroViewModel
import app.dogo.host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PrepareForRecordingFragment : Fragment() {

    /**
     * Built lazily with the upload item read from the arguments, so it must not be touched before
     * the arguments are set.
     */
    private val summaryViewModel: TorteTroSummaryViewModel by viewModel { createScreenParams() }
    /**
     * Scoped to the activity, so recording results posted by other screens of the same activity
     * reach this fragment.
     */
    private val sharedViewModel: TorteTroViewModel by activityViewModel()
    /**
     * Inflated only in the layout form; in the Compose form it stays uninitialized, and any access
     * to it would throw.
     */
    private lateinit var binding: GuidedStepBinding
    private val navigator = CertificateFeedback()

    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onScreenAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (shouldUseComposeView()) {
            return createSummaryView()
        }
        binding = GuidedStepBinding.inflate(inflater, container, false)
        binding.headerText.visibility = View.VISIBLE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must take the same branch as onCreateView, because the layout path below reads binding,
        // which the Compose path never sets.
        if (shouldUseComposeView()) {
            observeViewModel()
            return
        }

        binding.lifecycleOwner = viewLifecycleOwner
        binding.actionButton.setOnClickListener { onCloseClick(it) }
        binding.headerText.setOnClickListener { onBackClick(it) }
        // Attached only in the layout form and only after the view exists, so navigateToItem is
        // reached only through the action button wired above.
        navigator.attachTo(this) { noopAction() }
    }

    /**
     * A host that does not implement TorteTroSubmitListener gets no callback.
     */
    private fun dismissFlow() {
        (activity as? TorteTroSubmitListener)?.onFeedbackDismissed()
    }

    /**
     * Reports a finished submission; hosts without the listener get no callback.
     */
    private fun notifyFlowCompleted(submission: TorteTroSubmissionModel) {
        (activity as? TorteTroSubmitListener)?.onFeedbackSubmitted(submission)
    }

    private fun createSummaryView(): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window, which also ends the
            // observeAsState subscriptions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                DogoTheme {
                    val recordingUri by summaryViewModel.videoUri.observeAsState()
                    // The defaults mean the first frame shows no consent and an idle upload until
                    // the LiveData delivers real values.
                    val consentGiven by summaryViewModel.allowed.observeAsState(false)
                    val uploadState by summaryViewModel.uploadState.observeAsState(
                        UploadState.Idle
                    )
                    val thumbnail by summaryViewModel.thumbnail.observeAsState()

                    // isExam turns true once a recording URI exists, for example after
                    // onRecordingResult stores one; the thumbnail is converted to a Compose bitmap
                    // only when present.
                    TorteTroSummaryScreenView(
                        trickName = screenArgument.uploadItem.trickName,
                        trickImageUrl = screenArgument.uploadItem.trickImageUrl,
                        isExam = recordingUri != null,
                        thumbnail = thumbnail?.asImageBitmap(),
                        hasConsent = consentGiven,
                        uploadState = uploadState,
                        onClose = { dismissFlow() },
                        onStartRecording = {
                            activity?.startScreen(
                                RecordPlaybackScreen(screenArgument.uploadItem)
                            )
                        },
                        onPlayRecording = { openPlayback() },
                        onConsentChange = summaryViewModel::onAllowedChanged,
                        onShareVideo = {
                            summaryViewModel.shareVideo(ContextCompat.getMainExecutor(requireActivity()))
                        }
                    )
                }
            }
        }
    }

    /**
     * Re-reads the arguments on every access and throws if the bundle or the KEY_SCREEN entry is
     * missing or of another type, so the fragment must always be created with an
     * PrepareForRecordingScreen under KEY_SCREEN.
     */
    private val screenArgument: PrepareForRecordingScreen
        get() = arguments?.run {
            // API 33 and later use the typed lookup. Older versions fall back to the deprecated
            // call with a safe cast, so a value of the wrong type yields null and the !! below
            // throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable(
                    KEY_SCREEN,
                    PrepareForRecordingScreen::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(KEY_SCREEN) as? PrepareForRecordingScreen
            }
        }!!

    private fun shouldUseComposeView(): Boolean = screenArgument.isConsentSummary

    private fun observeViewModel() {
        sharedViewModel.items.observe(viewLifecycleOwner) { onRecordingResult(it) }
        // The handler does nothing. While the callback is enabled, the dispatcher gives it the
        // back press, so the press is swallowed.
        val backPress = addBackPressCallback(false) { noopBackPress(it) }

        // The callback is enabled only while the upload state is busy, so the user cannot leave
        // mid-upload but can leave at any other time.
        summaryViewModel.uploadState.observe(viewLifecycleOwner) { updateBackCallback(backPress, it) }
        summaryViewModel.submissionResult.observe(viewLifecycleOwner) { onSubmitted(it) }
        summaryViewModel.onError.observe(viewLifecycleOwner) { showErrorMessage(it) }
    }

    /**
     * The throwable is ignored; every error shows the same toast.
     */
    private fun showErrorMessage(it: Throwable) {
        activity?.showToast(ResourceIds2.errorMessage)
    }

    private fun onRecordingResult(uiState: RecordState.RecordUiState?) {
        // A null state, such as before any recording exists, leaves the stored URI unchanged.
        val recoding = uiState ?: return
        summaryViewModel.setVideoUri(recoding.uri)
    }

    private fun noopBackPress(callback: OnBackPressedCallback) {
        // do none
    }

    private fun updateBackCallback(callback: OnBackPressedCallback, state: UploadState) {
        callback.isEnabled = state.isBusy
    }

    private fun onSubmitted(model: TorteTroSubmissionModel) {
        // The success message is shown first, then the host is told; a host without the listener
        // only sees the message.
        activity?.showMessage(ResourceIds2.submitSuccessMessage)
        notifyFlowCompleted(model)
    }

    private fun onCloseClick(view: View) {
        // Opens the item through the navigator while this screen's launcher is still registered,
        // then dispatches the back press that removes this screen.
        navigateToItem(screenArgument.uploadItem)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onBackClick(view: View) {
        // Goes back through the dispatcher, so any enabled back callbacks get the press first.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun noopAction() {
    }

    private fun navigateToItem(item: TorteTroUploadItem) {
        navigator.openItem(item)
    }

    private fun createScreenParams() = parametersOf(screenArgument.uploadItem)

    private fun openPlayback() {
        // Without a recorded URI, the tap does nothing.
        val uri = summaryViewModel.videoUri.value ?: return
        // Opens playback in review-only mode, with the recording marked as a library source.
        activity?.startScreen(
            TorteTroPlaybackScreen(
                uri = uri,
                uploadItem = screenArgument.uploadItem,
                videoType = ImageSource.LIBRARY,
                isReviewOnly = true
            )
        )
    }

    companion object {
        /**
         * The bundle key read by screenArgument; whoever creates this fragment must store the
         * screen under it.
         */
        private const val KEY_SCREEN = "SCREEN_KEY"
    }
}
