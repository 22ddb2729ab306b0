/*
 * Shows a trick's good-example videos in a Compose carousel inside a data-bound layout. The screen
 * argument gives the trick id. The view model starts loading the examples when it is created. The
 * Compose content draws the carousel once a non-empty list arrives, and an observer replaces this
 * screen with the not-available screen when the list arrives empty.
 */
package app.dogo.com.dogo_android.library.tricks.trainingsession

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.video.ShowcaseVideo
import app.dogo.com.dogo_android.feature.video.ShowcaseVideoCarousel
import app.dogo.com.dogo_android.util.extensionfunction.replaceScreen
import app.dogo.databinding.FragmentGoodExampleVideoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Plays the good-example videos of a trick in a carousel. A trick with no examples opens the
 * "not available" screen in its place.
 */
class TrainingGoodExampleFragment : Fragment() {

    private lateinit var binding: FragmentGoodExampleVideoBinding

    /**
     * The arguments are read again on every access, and the access throws if SCREEN_KEY is missing
     * or holds another type.
     */
    private val screen: TrainingGoodExampleScreen
        get() =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable("SCREEN_KEY", TrainingGoodExampleScreen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? TrainingGoodExampleScreen
                }
            )!!

    /**
     * The view model is created lazily with start index 0; its first access, in onCreateView,
     * starts the load.
     */
    private val viewModel: TrainingSessionViewModel by viewModel { parametersOf(screen.trickId, 0) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGoodExampleVideoBinding.inflate(inflater, container, false)
        binding.setTrainingSession(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.composeView.setContent {
            val examples by viewModel.examples.observeAsState()
            // Nothing is drawn before the first result or for an empty list; the empty case is
            // handled by the observer in onViewCreated.
            examples?.takeIf { it.isNotEmpty() }?.let { list ->
                ShowcaseVideoCarousel(
                    videos = list.map { ShowcaseVideo(it.videoUrl, it.imageUrl, null) },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // A swap happens only when a loaded list is empty; a non-empty list is left to the
        // carousel.
        viewModel.examples.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                // The replacement screen gets the same trick id and return tag as this one.
                activity?.replaceScreen(GoodExampleNotAvailableScreen(screen.trickId, screen.fragmentReturnTag))
            }
        }
    }
}
