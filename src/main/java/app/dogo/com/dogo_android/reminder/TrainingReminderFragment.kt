/*
 * Runs a reminder setup screen whose look comes from the screen style and source read from the
 * fragment arguments, with the view model holding the reminder state. Clicks and LiveData
 * observers are wired in onViewCreated, and setup data then loads. A save either reports an error
 * or returns results that pass through goToNextScreen. There, a pending permission request is
 * handed back to the view model, whose outcome calls goToNextScreen again with no results. The
 * permission launcher must be registered in onCreate before it is attached in onViewCreated.
 */
package app.dogo.com.dogo_android.reminder

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity
import app.dogo.com.dogo_android.dogcreation.reminder.DogCreationReminderScreen
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.util.extensionfunction.showConnectionErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showHelp
import app.dogo.com.dogo_android.util.extensionfunction.showRetrySnackbar
import app.dogo.com.dogo_android.util.extensionfunction.showTimePicker
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.NotificationPopUpHelper
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import app.dogo.databinding.TrainingReminderFragmentBinding as TrainingReminderBinding
import a6.ViewExtensions
import host.RecordingHost
import java.net.UnknownHostException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R

class TrainingReminderFragment : Fragment() {

    /**
     * The view model is created lazily on first access, which happens in onCreateView. Its
     * parameters read screen, so the fragment arguments must already hold SCREEN_KEY by then.
     */
    private val viewModel: TrainingReminderViewModel by viewModel {
        parametersOf(createViewModelParams())
    }

    private lateinit var binding: TrainingReminderBinding

    private val permissionHelper = NotificationPopUpHelper()

    private val chainNavigator: FragmentNavigator by ScreenNavigatorDelegate()

    private fun createViewModelParams(): TrainingReminderViewModel.PropertyBundle {
        return TrainingReminderViewModel.PropertyBundle(screen.style, screen.screenSource)
    }

    /**
     * The host is notified only when the activity implements RecordingHost; any other activity is
     * skipped by the safe cast.
     */
    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the fragment starts, as the activity result API requires.
        permissionHelper.registerLauncher(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view lifecycle owner lets the layout's data bindings stop observing when the view is
        // destroyed, even if the fragment itself lives on in the back stack.
        binding = TrainingReminderBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@TrainingReminderFragment.viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to the view lifecycle, so it is removed with the view. While it is
        // enabled it consumes every back press, so the default back behaviour never runs.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            handleBackPressed()
        }

        binding.apply {
            toolbar.setNavigationOnClickListener(::onNavigationClick)
            saveButton.setOnClickListener(::onSaveClick)
            // The delete button skips saving and advances the flow without results.
            deleteButton.setOnClickListener(::onSkipClick)
            timeSection.reminderIcon.setOnClickListener(::onHelpClick)
        }
        // The time card opens a picker; the picked time goes into the reminder's time state.
        binding.daysSection.secondaryButton.setOnClickListener {
            // The picker opens on the current hour and minute, and the chosen values go to
            // setTime.
            activity?.showTimePicker(viewModel.timeState.hour, viewModel.timeState.minute, viewModel.timeState::setTime)
        }

        // Observers are registered before reloadSetupData, so an error raised by that load reaches
        // onLoadError.
        viewModel.setupErrorEventLive.observe(viewLifecycleOwner) { onLoadError(it) }
        viewModel.saveErrorEvent.observe(viewLifecycleOwner) { onSaveError(it) }
        viewModel.saveResultEvent.observe(viewLifecycleOwner) { onSaveResultsReady(it) }
        viewModel.permissionOutcome.observe(viewLifecycleOwner) { onPermissionFlowOutcome(it) }

        // The permission prompt of a saved reminder shows while this view exists.
        permissionHelper.attachToFragment(this)
        viewModel.reloadSetupData()
    }

    private fun handleBackPressed() {
        // In ONBOARDING style, back is consumed and nothing happens. Every other style advances
        // the chain rather than popping this screen.
        if (screen.style != TrainingReminderScreen.Style.ONBOARDING) {
            chainNavigator.navigateNext()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigationClick(view: View) {
        // Routing the toolbar icon through the dispatcher makes it follow the same style rule as
        // system back.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveClick(view: View) {
        viewModel.onSaveClicked()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSkipClick(view: View) {
        goToNextScreen()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHelpClick(view: View) {
        activity?.showHelp(viewModel.helpContent)
    }

    private fun onLoadError(it: Throwable) {
        // A host lookup failure offers a retry of the load or a skip; any other failure is shown
        // and then skipped.
        if (it is UnknownHostException) {
            showConnectionErrorDialog(it, { viewModel.reloadSetupData() }, { goToNextScreen() })
        } else {
            activity?.showError(it)
            goToNextScreen()
        }
    }

    private fun onSaveResultsReady(it: TrainingReminderViewModel.SaveResults) {
        saveAndContinue(it)
    }

    private fun saveAndContinue(it: TrainingReminderViewModel.SaveResults) {
        goToNextScreen(it)
    }

    private fun onPermissionFlowOutcome(it: NotificationPermissionFlowOutcome) {
        // The outcome's value is ignored. Advancing with no save results means the permission
        // bundle is never dispatched twice.
        goToNextScreen()
    }

    private fun onSaveError(it: Throwable) {
        // A save error keeps the user on this screen: a missing day gives a toast, a network error
        // gives a snackbar that retries the save, and anything else is shown.
        if (it is TrainingReminderViewModel.NoDaySelectedException) {
            activity?.showToast(R.string.training_reminder_no_day_selected)
        } else if (it is UnknownHostException) {
            activity?.showRetrySnackbar(ViewExtensions.getErrorMessage(it, requireContext())) { onRetryClick() }
        } else {
            activity?.showError(it)
        }
    }

    private fun onRetryClick() {
        viewModel.onSaveClicked()
    }

    /**
     * When saving asks for the notification permission, the view model's permission flow takes
     * over and its outcome advances the chain; otherwise the chain advances directly.
     */
    private fun goToNextScreen(saveResults: TrainingReminderViewModel.SaveResults? = null) {
        // Skipping, a load error and a permission outcome all pass null here, so only a save
        // result carrying permission data takes the first branch.
        val permissionData = saveResults?.permissionData
        if (permissionData != null) {
            viewModel.dispatchPermissionBundle(permissionData)
        } else {
            // Dog creation's reminder is its last step: the creation goes on from there.
            (activity as? DogCreationActivity)?.continueDogCreation() ?: chainNavigator.navigateNext()
        }
    }

    val screen: TrainingReminderScreen
        get() {
            val arguments = arguments
            var appScreen: AppScreen? = null
            if (arguments != null) {
                appScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", AppScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? AppScreen
                }
            }
            // Dog creation's reminder key carries the same source and style.
            (appScreen as? DogCreationReminderScreen)?.let { return TrainingReminderScreen(it.screenSource, it.style, null, "") }
            // Throws when SCREEN_KEY is missing or holds any other AppScreen type.
            return appScreen!! as TrainingReminderScreen
        }
}
