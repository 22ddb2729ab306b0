/*
 * Hosts one screen in two modes, chosen by a flag in the parcelled screen argument: a Compose
 * consent-summary view backed by TorteTroSummaryViewModel, or an inflated layout with Continue and
 * Back buttons. In summary mode, onCreateView builds the Compose tree. onViewCreated then wires
 * observers that pass the activity-scoped recording result into the summary model, block back
 * presses according to summary state, and report submission or errors. In layout mode, Continue
 * dispatches a back press and hands the upload item to TorteTroLauncher. Close and submission are
 * reported to the activity only when it implements TorteTroListener.
 */
package tortetro.prepare

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.ScreenScaffold
import app.dogo.com.dogo_android.enums.PhotoSource
import app.dogo.com.dogo_android.tortetro.TorteTroLauncher
import app.dogo.com.dogo_android.tortetro.playback.TorteTroPlaybackScreen
import app.dogo.com.dogo_android.tortetro.record.TorteTroRecordScreen
import app.dogo.com.dogo_android.tortetro.summary.SummaryState
import app.dogo.com.dogo_android.tortetro.summary.TorteTroSummaryContent
import app.dogo.com.dogo_android.tortetro.summary.TorteTroSummaryViewModel
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import databinding.FragmentPrepareRecordingBinding
import tortetro.TorteTroListener
import tortetro.TorteTroViewModel
import host.RecordingHost
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PrepareForRecordingFragment : Fragment() {

    /**
     * Only assigned in layout mode, so touching it in summary mode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPrepareRecordingBinding
    /**
     * Fragment-scoped and created lazily with the upload item as its Koin parameter, so the
     * arguments must already be set on first access.
     */
    private val summaryViewModel: TorteTroSummaryViewModel by viewModel {
        parametersOf(readScreenArgument().uploadItem)
    }
    /**
     * Activity-scoped, so its feedback state outlives this fragment and reaches it from the record
     * screen opened here.
     */
    private val recordViewModel: TorteTroViewModel by activityViewModel()

    private val uploader = TorteTroLauncher()
    private fun requestClose() {
        (activity as? TorteTroListener)?.onDismiss()
    }

    private fun notifySubmitted(submission: TorteTroSubmissionModel) {
        (activity as? TorteTroListener)?.onFeedbackSubmitted(submission)
    }

    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onRecordingAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onViewCreated branches on the same flag, so both lifecycle steps agree on the mode.
        if (isComposeMode()) {
            return createSummaryView()
        }

        binding = FragmentPrepareRecordingBinding.inflate(inflater, container, false).apply {
            buttonBack.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isComposeMode()) {
            observeViewModels()
            return
        }

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            buttonContinue.setOnClickListener { onContinueClick(it) }
            buttonBack.setOnClickListener { onBackClick(it) }

        }

        // Registered while the view is created, which is before onContinueClick can call upload.
        uploader.registerCompletion(this) {
        }
    }

    private fun createSummaryView(): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view tree's lifecycle, which follows the
            // fragment's view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScreenScaffold {
                    val uri by summaryViewModel.uri.observeAsState()
                    // Initial values render consent as unchecked and the state as LOADING until
                    // the LiveData emit.
                    val consent by summaryViewModel.consent.observeAsState(initial = false)
                    val summaryState by summaryViewModel.state.observeAsState(initial = SummaryState.LOADING)
                    val bitmap by summaryViewModel.bitmap.observeAsState()
                    val uploadItem = readScreenArgument().uploadItem
                    // Submission is offered only once a recording uri exists, and the preview
                    // bitmap is converted on each recomposition.
                    TorteTroSummaryContent(
                        trickTitle = uploadItem.trickName,
                        trickImageUrl = uploadItem.trickImageUrl,
                        isReadyToSubmit = uri != null,
                        previewImage = bitmap?.asImageBitmap(),
                        consent = consent,
                        state = summaryState,
                        onPlay = ::openPlayback,
                        onReRecord = ::openRecordScreen,
                        onClose = ::requestClose,
                        onConsentChanged = { summaryViewModel.onConsentChanged(it) },
                        onExecutorCreated = { summaryViewModel.setExecutor(ContextCompat.getMainExecutor(requireActivity())) },
                    )
                }
            }
        }
    }

    private fun readScreenArgument(): PrepareForRecordingScreen {
        // On API 33 and later the typed getParcelable is used; older releases use the deprecated
        // untyped call with a safe cast, so a wrong type becomes null.
        val screen = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", PrepareForRecordingScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("SCREEN_KEY") as? PrepareForRecordingScreen
            }
        }
        // Missing arguments or a mismatched parcel throw NullPointerException here, and the
        // view-model factory, isComposeMode and every navigation helper depend on this.
        return screen!!
    }

    private fun openPlayback() {
        // Does nothing until a recording uri has been set.
        val currentUri = summaryViewModel.uri.value ?: return
        activity?.openScreen(
            TorteTroPlaybackScreen(
                uri = currentUri,
                uploadItem = readScreenArgument().uploadItem,
                source = PhotoSource.LIBRARY,
                shouldLoopPlayback = true,
            )
        )
    }

    private fun openRecordScreen() {
        activity?.openScreen(
            TorteTroRecordScreen(
                uploadItem = readScreenArgument().uploadItem,
            )
        )
    }

    private fun isComposeMode(): Boolean {
        return readScreenArgument().isConsentSummary
    }

    private fun observeViewModels() {
        // Null feedback states are ignored, and only non-null ones pass their result to the
        // summary model.
        recordViewModel.feedbackState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                summaryViewModel.setRecordResult(state.result)
            }
        }

        // Starts disabled with an empty handler, so while enabled it consumes back presses and
        // does nothing.
        val callback = addBackPressCallback(false) { }

        // Callback enablement tracks the inverse of state.isBackEnabled on each state change.
        summaryViewModel.state.observe(viewLifecycleOwner) { state ->
            callback.isEnabled = !state.isBackEnabled
        }

        // Each submission first shows a success toast and then notifies the listener activity.
        summaryViewModel.submitted.observe(viewLifecycleOwner) { submission ->
            activity?.showToast(R.string.trickRequestActionSuccessMessage)
            notifySubmitted(submission)
        }

        summaryViewModel.onError.observe(viewLifecycleOwner) {
            activity?.showErrorDialog(R.string.trickRequestActionErrorMessage)
        }

    }

    private fun onContinueClick(view: View) {
        // The back press is dispatched before upload is called, so the screen starts closing as
        // the launcher receives the upload item.
        activity?.onBackPressedDispatcher?.onBackPressed()
        uploader.upload(readScreenArgument().uploadItem)
    }

    private fun onBackClick(view: View) {
        // Routing through the dispatcher lets any enabled back callbacks handle the press first.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
