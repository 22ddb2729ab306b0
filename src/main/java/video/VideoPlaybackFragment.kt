/*
 * Plays a submission's video in a looping VideoView, with a close button that triggers the
 * activity's back navigation. The VideoPlaybackScreen in the fragment arguments supplies the
 * submission that the view model is built with. The view model then supplies the URL and a loading
 * flag bound to the layout. onViewCreated sets the URI and the listeners. Once the player is
 * prepared, the view is scaled, looping playback starts and the controls are attached, and info
 * events clear the loading flag.
 */
package video

import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.applyBottomInsetPadding
import app.dogo.com.dogo_android.util.extensionfunction.applyTopInsetMargin
import app.dogo.databinding.VideoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VideoPlaybackFragment : Fragment() {

    private lateinit var binding: VideoBinding

    /**
     * Read from the arguments on every access. It throws a NullPointerException when the arguments
     * are missing or hold no VideoPlaybackScreen under SCREEN_KEY. API 33 and later use the typed
     * getter, and older versions use the untyped getter with a safe cast.
     */
    private val screen: VideoPlaybackScreen
        get() {
            val args = arguments
            val found: VideoPlaybackScreen? = if (args != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", VideoPlaybackScreen::class.java)
                } else {
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? VideoPlaybackScreen
                }
            } else {
                null
            }
            return found!!
        }

    /**
     * Created lazily, so screen is first read when onCreateView binds the model, and the arguments
     * must be set before then.
     */
    private val viewModel: VideoPlaybackViewModel by viewModel { parametersOf(screen.submission) }

    private fun onCloseClick(v: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // Hides the loading state once frames render or buffering ends.
    private fun onVideoInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning true marks the event as handled. Other info codes return false and leave the
        // loading flag unchanged.
        return if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            viewModel.loading.postValue(false)
            true
        } else {
            false
        }
    }

    private fun onVideoPrepared(
        mediaController: MediaController,
        mp: MediaPlayer,
    ) {
        // Scaling needs the player's video size, which is known only after preparation.
        adjustVideoScale(mp)
        mp.isLooping = true
        // The controller built in onViewCreated is attached and anchored only here, after
        // preparation, and enabled after start().
        binding.videoView.setMediaController(mediaController)
        mediaController.setAnchorView(binding.videoView)

        binding.videoView.start()
        mediaController.isEnabled = true
    }

    // Scales the view along one axis so the video covers it without distortion.
    private fun adjustVideoScale(mediaPlayer: MediaPlayer) {
        val videoRatio = mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight.toFloat()
        val screenRatio = binding.videoView.width.toFloat() / binding.videoView.height.toFloat()
        // For example, a 1920x1080 video in a 1080x1920 view gives (16/9)/(9/16) ≈ 3.16, so scaleX
        // becomes 3.16. A 4:3 video in a 16:9 view gives 0.75, so scaleY becomes about 1.33.
        val scaleBy = videoRatio / screenRatio
        if (scaleBy >= 1f) {
            binding.videoView.scaleX = scaleBy
        } else {
            binding.videoView.scaleY = 1f / scaleBy
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoBinding.inflate(inflater, container, false)
        binding.setModel(viewModel)
        // Lets bound LiveData such as loading update the layout for the view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Fragment>.onViewCreated(view, savedInstanceState)

        binding.button.applyTopInsetMargin()

        binding.videoView.applyBottomInsetPadding()

        binding.button.setOnClickListener { onCloseClick(it) }

        // The loading state stays shown until onVideoInfo reports rendering start or buffering
        // end.
        viewModel.loading.postValue(true)

        val videoUri = Uri.parse(viewModel.videoUrl)
        binding.videoView.setVideoURI(videoUri)

        // Created here and captured by the prepared listener, which attaches it to the view.
        val mediaController = MediaController(context)

        binding.videoView.requestFocus()
        binding.videoView.setOnInfoListener { mp, what, extra ->
            onVideoInfo(mp, what, extra)
        }
        binding.videoView.setOnPreparedListener { mp -> onVideoPrepared(mediaController, mp) }
    }
}
