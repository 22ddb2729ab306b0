/*
 * Shows a detail screen bound to a TelnoVexViewModel, built from the TelnoVexScreen passed in the
 * fragment arguments. The screen's tracker and reminder interval reach the view model as Koin
 * parameters. The view model's timer runs only while the fragment is resumed: it starts in
 * onResume and stops in onPause. The toolbar navigation goes back, and the action button opens the
 * screen's next screen.
 */
package telnovex

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen
import app.dogo.databinding.RendatiaTrackerDetailBinding as PottyTimerDetailBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class TelnoVexFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any read before that throws for an uninitialized lateinit.
     */
    private lateinit var binding: PottyTimerDetailBinding

    /**
     * Requires a TelnoVexScreen in the arguments under SCREEN_KEY. A missing or differently
     * typed value throws on every access.
     */
    private val screen: TelnoVexScreen
        get() = this.arguments?.let {
            // The typed getParcelable overload exists only from API 33 (TIRAMISU), so older
            // versions use the untyped call with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                "SCREEN_KEY", TelnoVexScreen::class.java
            )
            else (it.getParcelable<Parcelable>("SCREEN_KEY")) as? TelnoVexScreen
        }!!

    /**
     * Rebuilt on every read, so the screen is parsed from the arguments again each time it is
     * used.
     */
    private val params: ParametersHolder
        get() = parametersOf(
            TelnoVexViewModel.PropertyBundle(
                screen.rendatiaTracker, screen.reminderIntervalMs
            )
        )

    /**
     * Parameters are passed as a lambda, so the arguments are read only when Koin builds the view
     * model, not when the fragment is constructed.
     */
    private val viewModel: TelnoVexViewModel by viewModel(parameters = { params })

    private fun onBackClick(it: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onShareClick(it: View) {
        // Does nothing if the fragment has no activity. Otherwise it passes this screen's tag as
        // the return tag for the next screen, plus the parent return tag.
        activity?.let { activity ->
            activity.navigateToScreen(
                screen.data.nextScreen(fragmentReturnTag = screen.tag),
                screen.fragmentParentReturnTag
            )
        }
    }

    /**
     * Only hosts that implement ScreenHost are notified; any other activity is ignored.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ScreenHost)?.onFragmentAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PottyTimerDetailBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Needed for LiveData expressions in the layout to refresh, and ties their observation to
        // the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTimer()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        binding.actionButton.setOnClickListener { onShareClick(it) }
    }
}
