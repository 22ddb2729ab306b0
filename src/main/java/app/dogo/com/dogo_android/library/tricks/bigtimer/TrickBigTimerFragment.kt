package app.dogo.com.dogo_android.library.tricks.bigtimer

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.databinding.ButtonBarBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Big timer of a training session: play starts counting, pause stops it and logs the duration.
 * The elapsed time shows as the toolbar title; the timer is the trick's details screen's own.
 */
class TrickBigTimerFragment : Fragment() {

    private lateinit var binding: ButtonBarBinding

    private val screen: TrickBigTimerScreen
        get() =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable("SCREEN_KEY", TrickBigTimerScreen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? TrickBigTimerScreen
                }
            )!!

    private val timer: TrickTimerViewModel by inject {
        parametersOf(TrickTimerViewModel.PropertyBundle(screen.plan.trickItem.contentId))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ButtonBarBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back leaves a running training running: the details screen then leads on to its rating.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // sixthButton is play_button, firstButton is pause_button (see ToolbarButtonsBinding).
        binding.sixthButton.setOnClickListener {
            if (timer.running.value != true) timer.start(lifecycleScope)
        }
        binding.firstButton.setOnClickListener { timer.finish() }
        timer.elapsedSecondsLive.observe(viewLifecycleOwner) { seconds ->
            binding.toolbar.title = DateUtils.formatElapsedTime(seconds)
        }
        timer.running.observe(viewLifecycleOwner) { running ->
            binding.sixthButton.isEnabled = !running
            binding.firstButton.isEnabled = running
        }
    }
}
