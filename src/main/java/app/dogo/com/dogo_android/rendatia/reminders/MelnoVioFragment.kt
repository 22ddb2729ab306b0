/*
 * Shows a reminder screen whose view model is built from the screen data in the fragment
 * arguments. Button clicks write start and end times from time pickers into the view model and
 * trigger the save. The view model answers through onError, mergedResults and
 * permissionFlowOutcome. A result that carries permission data goes back to the view model, and
 * the later permission outcome resumes with the last merged result. Continuing moves to the next
 * screen of the SolnoZo flow with the saved interval and tracker; for other screen data it only
 * hides the keyboard.
 */
package app.dogo.com.dogo_android.rendatia.reminders

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.NotificationPopUpHelper
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen
import app.dogo.com.dogo_android.util.extensionfunction.showDialog
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showRetryDialog
import app.dogo.com.dogo_android.util.extensionfunction.showTimePicker
import app.dogo.com.dogo_android.util.extensionfunction.showToastMessage
import app.dogo.databinding.FragmentRendatiaReminderScreenBinding
import host.ScreenHost
import java.net.UnknownHostException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.resources.ResourceIds

class MelnoVioFragment : Fragment() {
    private lateinit var binding: FragmentRendatiaReminderScreenBinding

    private val permissionHelper = NotificationPopUpHelper()
    /**
     * Koin builds this lazily on first access, passing screen.data as its parameter. The first
     * access is the binding in onCreateView, so the arguments must already be set by then.
     */
    private val viewModel: MelnoVioViewModel by viewModel { parametersOf(screen.data) }

    /**
     * The getter reads the arguments again on every access. The !! throws if there are no
     * arguments or nothing is stored under SCREEN_KEY. From API 33 the typed getParcelable is
     * used; older versions cast the result, so a value of another type also gives null there.
     */
    private val screen: MelnoVioScreen
        @Suppress("DEPRECATION")
        get() =
            arguments?.let {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        it.getParcelable("SCREEN_KEY", MelnoVioScreen::class.java)

                    else -> it.getParcelable("SCREEN_KEY") as? MelnoVioScreen
                }
            }!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the fragment starts, as the activity result API requires.
        permissionHelper.registerLauncher(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rendatia_reminder_screen, container, false)
        binding.setViewModel(viewModel)
        // Data binding observes the view model's LiveData only through this view lifecycle, so the
        // layout stops updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ScreenHost)?.onFragmentViewCreated()
        // The permission prompt that a new reminder's save asks for shows while this view exists.
        permissionHelper.attachToFragment(this)
        binding.saveButton.setOnClickListener {
            saveOrShowError()
        }

        binding.addButton.setOnClickListener {
            // The picker opens at the current start time, or 0:00 when either value is unset. The
            // chosen hour and minute go straight back into the view model's start values.
            activity?.showTimePicker(viewModel.getStartHour().value ?: 0, viewModel.getStartMinute().value ?: 0) { hour, min ->
                viewModel.getStartHour().value = hour
                viewModel.getStartMinute().value = min
            }
        }

        binding.deleteButton.setOnClickListener {
            // Same as the start picker, but it reads and writes the end hour and minute.
            activity?.showTimePicker(viewModel.getEndHour().value ?: 0, viewModel.getEndMinute().value ?: 0) { hour, min ->
                viewModel.getEndHour().value = hour
                viewModel.getEndMinute().value = min
            }
        }

        // A missing host gets a retry that runs the whole weekday check and save again, not just
        // the failed call.
        viewModel.onError.observe(viewLifecycleOwner) { throwable ->
            when (throwable) {
                is UnknownHostException -> showRetryDialog(throwable, { saveOrShowError() })
                is MelnoVioViewModel.RendatiaExceptions.TimeOverlap -> showTimeOverlapDialog()
                is MelnoVioViewModel.RendatiaExceptions.InvalidTime -> showInvalidTimeDialog()

                else -> activity?.showError(throwable)
            }
        }

        // Goes through the activity's back dispatcher, so registered back callbacks run just as
        // they do for a system back press.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.testButton.setOnClickListener {
            // Only the SolnoZo flow can skip. It records the screen view and moves on without the
            // reminder interval or tracker. Any other screen data is only recorded as an
            // exception.
            when (val screenData = screen.data) {
                is MelnoVioScreen.RendatiaData.SolnoZo -> {
                    viewModel.trackScreenView()
                    activity?.navigateToScreen(
                        screenData.lorvaLix.nextScreen(fragmentReturnTag = screen.tag),
                        screen.fragmentParentReturnTag,
                    )
                }
                else -> AnalyticsTracker.recordException(IllegalStateException("Skip pressed for non rendatia intro flow"))
            }
        }

        // A new reminder may first ask for the notification permission. The flow continues only
        // for a result without a permission prompt.
        viewModel.mergedResults.observe(viewLifecycleOwner) { flow ->
            val permissionData = flow.permissionData
            if (permissionData != null) {
                viewModel.onPermissionResult(permissionData)
            } else {
                continueFlow(flow)
            }
        }

        viewModel.permissionFlowOutcome.observe(viewLifecycleOwner) {
            // The outcome value itself is not read. The last merged result is reused, and if none
            // has arrived yet the flow cannot go on and the case is only recorded.
            val flow = viewModel.mergedResults.value
            if (flow == null) {
                AnalyticsTracker.recordException(IllegalStateException("No data to continue the flow after permission dialog"))
            } else {
                continueFlow(flow)
            }
        }
    }

    private fun showTimeOverlapDialog() {
        activity?.showDialog(ResourceIds.timeOverlapTitle, ResourceIds.timeOverlapMessage)
    }

    private fun showInvalidTimeDialog() {
        activity?.showDialog(ResourceIds.invalidTimeTitle, ResourceIds.invalidTimeMessage)
    }

    private fun continueFlow(result: MelnoVioViewModel.Results) {
        when (val screenData = screen.data) {
            is MelnoVioScreen.RendatiaData.SolnoZo -> {
                // A copy of lorvaLix with the saved interval and tracker is passed on to build the
                // next screen, so the next screen gets the new values while the screen data itself
                // stays as it was.
                val data =
                    screenData.lorvaLix.copy(
                        reminderIntervalMs = result.intervalMs,
                        rendatiaTracker = result.rendatiaTracker,
                    )
                val skipScreen = screenData.lorvaLix.nextScreen(data, screen.tag)
                activity?.navigateToScreen(skipScreen, screen.fragmentParentReturnTag)
            }
            else -> {
                // Other screen data leaves the user on this screen, with only the keyboard
                // dismissed.
                hideKeyboard()
            }
        }
    }

    private fun saveOrShowError() {
        // Saving happens only when a weekday is selected. Otherwise nothing is saved and a toast
        // is shown.
        if (viewModel.hasAnyWeekdaySelected()) {
            viewModel.saveReminder()
        } else {
            activity?.showToastMessage(ResourceIds.cannotSaveMessage)
        }
    }
}
