/*
 * Shows the daily workout unlock screen for the dog whose dogId comes from the
 * DailyWorkoutUnlockedScreen key in the fragment arguments, which is passed into a Koin-built view
 * model. The layout binds to that view model, and two view model events decide how the screen
 * closes. unlockedEvent backs out and opens the overview screen with the key's return tag, while
 * lockedEvent only backs out. The key is re-read from the arguments on each access, so the
 * arguments must be set before the view model is first used.
 */
package app.dogo.com.dogo_android.dailyworkout.unlock

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.databinding.DailyWorkoutUnlockBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class DailyWorkoutUnlockedFragment : Fragment() {

    /**
     * Lazy, so createParams runs on first access, which happens in onCreateView.
     */
    private val viewModel: DailyWorkoutUnlockedViewModel by viewModel { createParams() }
    private lateinit var binding: DailyWorkoutUnlockBinding

    private fun createParams(): ParametersHolder = parametersOf(screenKey.dogId)

    private val screenKey: DailyWorkoutUnlockedScreen
        @Suppress("DEPRECATION")
        get() {
            val screen = arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", DailyWorkoutUnlockedScreen::class.java)
                } else {
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? DailyWorkoutUnlockedScreen
                }
            }
            // Throws if arguments are missing or SCREEN_KEY holds no DailyWorkoutUnlockedScreen; the view
            // model needs its dogId.
            return screen!!
        }

    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onChildScreenAttached()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DailyWorkoutUnlockBinding.inflate(inflater, container, false)
        // Ties the layout's LiveData bindings to the view's lifecycle, so they stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed on the view lifecycle, so events stop reaching this screen after its view is
        // torn down.
        viewModel.unlockedEvent.observe(viewLifecycleOwner) {
            navigateToReturnTag()
        }

        viewModel.lockedEvent.observe(viewLifecycleOwner) {
            dismissOnBack()
        }
    }

    private fun dismissOnBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun navigateToReturnTag() {
        // Leaves this screen through the back dispatcher first, then sends the return action with
        // the key's tag.
        // The back press detaches this screen at once: the activity is read before it.
        val host = activity
        host?.onBackPressedDispatcher?.onBackPressed()
        host.navigateTo(DailyWorkoutOverviewScreen(screenKey.fragmentReturnTag))
    }
}
