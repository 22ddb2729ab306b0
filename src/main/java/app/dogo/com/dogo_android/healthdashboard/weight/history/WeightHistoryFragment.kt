/*
 * Hosts the weight history list. It inflates a data-bound layout wired to the view model and to
 * itself as presenter, then starts loading events once the view exists. Errors show a retry that
 * reloads, or a way back. An empty-state event always leaves the screen. Tapping an event opens
 * its details screen as an existing weight entry, tagged with this screen's tag.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.history

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.repository.domain.WeightEvent
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.databinding.FragmentWeightHistoryBinding
import host.RecordingHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import weight.WeightEventListener

class WeightHistoryFragment : Fragment(), WeightEventListener {

    private val viewModel by viewModel<WeightHistoryViewModel>()
    private lateinit var binding: FragmentWeightHistoryBinding

    /**
     * Tells the host activity, when it is a RecordingHost, before the base attach runs.
     */
    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWeightHistoryBinding.inflate(inflater, container, false).apply {
            setViewModel(this@WeightHistoryFragment.viewModel)
            setPresenter(this@WeightHistoryFragment)
            // Lets LiveData expressions in the layout follow the view lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load all weight events
        viewModel.loadWeightEvents()

        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again each time it is recreated.
        viewModel.onError.observe(viewLifecycleOwner) { handleError(it) }
        viewModel.emptyStateEvent.observe(viewLifecycleOwner) { navigateBackOnFlag(it) }
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun handleError(it: Throwable) {
        showErrorWithRetry(it, { retryLoad() }) { navigateBack() }
    }

    private fun retryLoad() {
        viewModel.loadWeightEvents()
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onWeightEvent(weightEvent: WeightEvent) {
        activity.navigateTo(
            EventEntryDetailsScreen(
                screen.tag,
                entryType = EntryType.ExistingEntry("weight", weightEvent.eventId),
                source = "weight_history"
            )
        )
    }

    /**
     * Reads the screen this fragment was created for from the SCREEN_KEY argument, using the typed
     * getParcelable on API 33 and later. It throws when the arguments are missing or hold no
     * WeightHistoryScreen.
     */
    val screen: WeightHistoryScreen
        get() {
            val args = arguments
            var screen: AppScreen? = null
            if (args != null) {
                screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", WeightHistoryScreen::class.java)
                } else {
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? WeightHistoryScreen
                }
            }
            return screen!! as WeightHistoryScreen
        }

    /**
     * Goes back whatever value the flag carries.
     */
    private fun navigateBackOnFlag(it: Boolean) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
