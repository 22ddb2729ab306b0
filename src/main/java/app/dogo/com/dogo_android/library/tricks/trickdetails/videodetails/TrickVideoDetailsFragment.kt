/*
 * Shows one trick's video details. The trick and navigation tags come from a parcelable screen
 * object in the arguments, and the view model is built from that trick. Its LiveData drives the
 * UI: error dialogs, opening articles, hiding the keyboard and pausing the player. The timer stops
 * on pause and when a video starts, and the player stops playing on stop and is released with the
 * view. The action button opens the rating screen using the dog profile from the shared view
 * model.
 */
package app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.Trick
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.TrickVideoListener
import app.dogo.com.dogo_android.library.tricks.VideoPlayerData
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateRouter
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showArticle
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.resources.ResourceIds
import app.dogo.databinding.TrickDetailBinding
import host.RecordingHost
import resource.Resource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrickVideoDetailsFragment : Fragment(), TrickVideoListener, Trick {
    /**
     * Re-read from the arguments on every access under "SCREEN_KEY", using the typed getParcelable
     * on API 33+ and a safe cast below that. It throws if the arguments or the value are missing
     * or of another type.
     */
    val screen: TrickVideoDetailsScreen
        get() = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SCREEN_KEY", TrickVideoDetailsScreen::class.java)
            } else {
                bundle.getParcelable<Parcelable>("SCREEN_KEY") as? TrickVideoDetailsScreen
            }
        }!!

    /**
     * The session's trick is read when the view model is first used, so the arguments must be set
     * before then.
     */
    private val viewModel by viewModel<TrickVideoDetailsViewModel>(parameters = {
        parametersOf(screen.session.trickItem)
    })

    /**
     * Lazy so that requireContext runs only when first used, after the fragment is attached.
     */
    private val helper by lazy { VolumeHelper(requireContext()) }
    val sharedViewModel by sharedViewModel<DailyTrainingViewModel>()
    private val rateTracker by lazy { TrickRateRouter("library_tab") }

    private lateinit var binding: TrickDetailBinding

    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrickDetailBinding.inflate(inflater, container, false)
        binding.setVideoDetails(viewModel)
        binding.setTrick(this)
        // Lets data-bound LiveData in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.actionButton.setOnClickListener {
            openRateScreen()
        }

        // Observers use viewLifecycleOwner, so they are dropped in onDestroyView and re-added if
        // the view is recreated.
        viewModel.onError.observe(viewLifecycleOwner, ::onErrorReceived)
        viewModel.snackbarMessage.observe(viewLifecycleOwner, ::openArticle)
        viewModel.trickTimerHelper.running.observe(viewLifecycleOwner, ::onFlagReceived)
        viewModel.loadedSignal.observe(viewLifecycleOwner, ::pausePlayer)
        viewModel.result.observe(viewLifecycleOwner, ::ignoreResult)
        sharedViewModel.events.observe(viewLifecycleOwner, ::onSharedEvent)
        // Loading starts only after the observers are registered, so an early error still reaches
        // the dialog.
        viewModel.retry()
    }

    private fun openRateScreen() {
        val profile = sharedViewModel.getDogProfile()
        // Without a profile no rating screen can be built, so the code records the exception and
        // shows a message instead of navigating.
        if (profile != null) {
            val navScreen = rateTracker.createEvaluationScreen(
                TrickPlan.LibraryPlan(screen.session.trickItem),
                0L,
                screen.tag,
                screen.fragmentParentReturnTag,
                profile,
            )
            activity?.openScreen(navScreen)
        } else {
            AnalyticsTracker.recordException(Exception("Dog profile is null"))
            activity?.showMessage(ResourceIds.errorMessage)
        }
    }

    override fun onPause() {
        super.onPause()
        // The timer stops whenever the fragment leaves the foreground.
        viewModel.stopTimer()
    }

    override fun onStop() {
        super.onStop()
        // Clearing playWhenReady keeps a ready player from starting while hidden. This does
        // nothing if no player is attached.
        binding.includedHeader.playerView.player?.playWhenReady = false
    }

    override fun onVideoPlay() {
        // Playing the video stops the timer and may warn that the device volume is low.
        viewModel.stopTimer()
        helper.showLowVolumeMessage(ResourceIds.lowVolumeMessage)
    }

    override fun onVideoClose() {
        viewModel.closeVideo()
    }

    override fun onDestroyView() {
        // The player is stopped and then released before the view goes away, since the binding's
        // player view is discarded with it.
        binding.includedHeader.playerView.player?.stop()
        binding.includedHeader.playerView.player?.release()
        super.onDestroyView()
    }

    private fun pausePlayer(unit: Boolean) {
        // Only a true signal pauses the player. False is ignored.
        if (unit) binding.includedHeader.playerView.player?.pause()
    }

    private fun ignoreResult(res: Resource<VideoPlayerData>) {
    }

    private fun onSharedEvent(event: DailyTrainingViewModel.Event) {
        // Every shared event, whatever its type, shows the low-volume warning.
        helper.showLowVolumeWarning()
    }

    private fun onErrorReceived(error: Throwable) {
        // Cancel navigates back like the toolbar does, and retry repeats the initial load.
        showErrorDialog(error, onCancel = ::handleBackPressed, onRetry = ::retryLoading)
    }

    private fun retryLoading() {
        viewModel.retry()
    }

    private fun handleBackPressed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun openArticle(id: String) {
        requireActivity().showArticle(id)
    }

    private fun onFlagReceived(flag: Boolean) {
        // The keyboard is hidden only when the timer starts running. Stopping it changes nothing.
        if (flag) hideKeyboard()
    }
}
