/*
 * Plays a recorded video in a looping MediaPlayer drawn onto a TextureView, and lets the user
 * submit it or leave. Playback starts only once the player has finished async preparation and the
 * texture surface exists. startPlayback is called from onResume, from the prepared listener and
 * from onSurfaceTextureAvailable, and it does nothing until both conditions hold. A new player is
 * built in each onResume and released in onPause. Review-only mode just closes the screen, while
 * the normal mode blocks back press, starts uploads and sends the view model's result and error
 * events to messages and activity callbacks.
 */
package app.dogo.com.dogo_android.tortetro.playback

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.closeFragment
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.dogo.databinding.PlaybackBinding
import app.dogo.trick.SurfaceTextureCallbacks
import app.dogo.trick.TorteTroSubmitListener
import app.dogo.trick.TorteTroViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.dogo.resources.ResourceIds2

internal class TorteTroPlaybackFragment : Fragment(), SurfaceTextureCallbacks {
    /**
     * Koin builds this with the uri and upload item read from the screen argument, so the argument
     * must be set before this is first accessed.
     */
    val viewModel: PlaybackController by viewModel { createViewModelParameters() }
    private val sharedWithNav: TorteTroViewModel by activityViewModel()

    private lateinit var binding: PlaybackBinding

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only by the prepared listener and cleared in onPause, so a released player is never
     * started.
     */
    private var prepared = false
    private var surface: Surface? = null

    /**
     * This throws if the fragment was created without a TorteTroPlaybackScreen under
     * SCREEN_KEY.
     */
    val screen: TorteTroPlaybackScreen
        get() =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable("SCREEN_KEY", TorteTroPlaybackScreen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? TorteTroPlaybackScreen
                }
            )!!

    private fun createViewModelParameters(): ParametersHolder {
        return parametersOf(screen.uri, screen.uploadItem)
    }

    /**
     * Shares the fragment's lock with prepareMediaPlayer. For example, the call from onResume
     * comes right after prepareAsync, when prepared is still false, so it does nothing, and the
     * prepared listener later makes the real start.
     */
    @Synchronized
    private fun startPlayback() {
        if (prepared && binding.videoView.isAvailable) {
            val surfaceTexture = binding.videoView.surfaceTexture
            // A new Surface wraps the view's current texture on each start, and onPause releases
            // it.
            surface = Surface(surfaceTexture)
            mediaPlayer?.setSurface(surface)

            // Prevent the video from being stretched to fit the TextureView
            mediaPlayer?.let {
                // Runs after preparation, when the player reports the video's real width and
                // height.
                binding.videoView.setTransform(
                    VideoFitTransform.computeVideoMatrix(binding.videoView, it),
                )
            }
            mediaPlayer?.start()
        }
    }

    /**
     * The activity gets this callback only if it implements TorteTroSubmitListener; otherwise
     * nothing happens.
     */
    private fun dismissScreen() {
        (activity as? TorteTroSubmitListener)?.onFeedbackDismissed()
    }

    private fun notifySubmitted(submission: TorteTroSubmissionModel) {
        (activity as? TorteTroSubmitListener)?.onFeedbackSubmitted(submission)
    }

    @Synchronized
    private fun prepareMediaPlayer() {
        mediaPlayer =
            MediaPlayer().apply {
                // If the data source fails, the error is tracked, a toast is shown and the
                // activity is asked to dismiss, and the player is never prepared, so prepared
                // stays false.
                try {
                    setDataSource(requireContext(), viewModel.videoUri)
                } catch (e: Exception) {
                    AnalyticsTracker.trackError(e)
                    activity?.showToast(ResourceIds2.playbackError)
                    dismissScreen()
                    return@apply
                }
                isLooping = true
                setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // Returning true marks the error as handled, so MediaPlayer does not go on to its
                // completion callback.
                setOnErrorListener { _, what, extra ->
                    val msg = String.format("Playback error %d, extra %d", what, extra)
                    AnalyticsTracker.trackError(Exception(msg))
                    activity?.showToast(ResourceIds2.playbackError)
                    dismissScreen()
                    true
                }
                // The flag is set before startPlayback so its guard passes, but the video starts
                // only if the texture is already available.
                setOnPreparedListener {
                    prepared = true
                    startPlayback()
                }
                prepareAsync()
            }
    }

    private fun showSuccessMessage() {
        activity?.showToast(ResourceIds2.submissionSuccess)
    }

    private fun showErrorMessage() {
        activity?.showMessage(ResourceIds2.submissionError)
    }

    /**
     * In review mode the player controls are hidden and the play button only closes the fragment.
     */
    private fun setupButtons() {
        binding.playerContainer.visibility = View.GONE
        binding.playButton.setOnClickListener { closeFragment() }
    }

    /**
     * Used by the retry button: it tracks the screen view, then closes the fragment.
     */
    fun close() {
        viewModel.trackScreenViewed()
        closeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PlaybackBinding.inflate(inflater, container, false)
        // The layout's data binding gets the view model as playback and this fragment as feedback.
        binding.setPlayback(viewModel)
        binding.setFeedback(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The player is released before the Surface it renders into.
        mediaPlayer?.release()
        prepared = false
        surface?.release()
    }

    override fun onResume() {
        super.onResume()
        prepareMediaPlayer()
        startPlayback()
    }

    /**
     * Covers the case where preparation finishes before the texture is ready.
     */
    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        startPlayback()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (screen.isReviewOnly) {
            setupButtons()
        } else {
            addBackPressCallback {
                // Intentionally left empty, backpress functionality disabled on this screen
            }
            viewModel.submissionResult.observe(viewLifecycleOwner) {
                showSuccessMessage()
                notifySubmitted(it)
            }
            viewModel.onError.observe(viewLifecycleOwner) {
                showErrorMessage()
            }
            binding.retryButton.setOnClickListener {
                close()
            }
            binding.actionButton.setOnClickListener {
                // The upload gets an executor that runs tasks on the main thread.
                viewModel.startUpload(ContextCompat.getMainExecutor(requireActivity()))
            }
            binding.playButton.setOnClickListener {
                dismissScreen()
            }
        }
    }
}
