/*
 * Screen for today's workout, built with data binding. onCreateView inflates the layout and binds
 * the Koin-provided view model under the view's lifecycle. onViewCreated wires the toolbar's back
 * arrow and observes the view model's start event, which navigates to the session screen.
 */
package app.dogo.com.dogo_android.dailyworkout.overview

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutScreen
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.databinding.DailyWorkoutOverviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Today's workout: the list of tricks and a button that starts the session.
 */
class DailyWorkoutOverviewFragment : Fragment() {

    private val viewModel: DailyWorkoutOverviewViewModel by viewModel()
    private lateinit var binding: DailyWorkoutOverviewBinding

    /**
     * Read anew on each access from the arguments under SCREEN_KEY. It uses the typed
     * getParcelable on API 33 and later, and the older untyped one with a cast below that. The
     * getter throws if the arguments are missing, or if the key is absent or holds another type.
     */
    private val screenKey: DailyWorkoutOverviewScreen
        @Suppress("DEPRECATION")
        get() {
            val args = requireArguments()
            val screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("SCREEN_KEY", DailyWorkoutOverviewScreen::class.java)
            } else {
                args.getParcelable<Parcelable>("SCREEN_KEY") as? DailyWorkoutOverviewScreen
            }
            return screen!!
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DailyWorkoutOverviewBinding.inflate(inflater, container, false)
        // The binding's LiveData expressions only update when a lifecycle owner is set.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // rather than with the fragment.
        viewModel.startSessionEvent.observe(viewLifecycleOwner, ::openSession)
    }

    private fun openSession(session: WorkoutSession) {
        // The session screen receives this screen key's fragmentReturnTag along with the session.
        requireActivity().navigateTo(DailyWorkoutScreen(session, screenKey.fragmentReturnTag))
    }
}
