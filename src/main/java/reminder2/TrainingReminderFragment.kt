/*
 * Shows the training reminder form and binds it to a TrainingReminderViewModel built from the
 * style and source of the screen key stored in the arguments under "SCREEN_KEY". onCreateView
 * inflates the binding and attaches the view model. onViewCreated wires the click handlers,
 * observes the error, saved and resource streams, then calls load(). A saved reminder or a tap on
 * the subtitle continues dog creation when the user is signed in, and otherwise opens the profile
 * screen. The ProfileViewModel is shared with the activity, and on resume dog creation starts if
 * there is no current dog.
 */
package reminder2

import data.Resource
import a6.ViewExtensions
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity
import app.dogo.com.dogo_android.reminder.TrainingReminderViewModel
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.openUrl
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.databinding.TrainingReminderFormBinding
import app.dogo.resources.ResourceIds2
import java.net.UnknownHostException
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import profile.ProfileScreen
import user.ProfileViewModel

class TrainingReminderFragment : Fragment() {

    private lateinit var binding: TrainingReminderFormBinding

    /**
     * Read again from the arguments on every access. API 33 and later use the typed getParcelable,
     * while older versions use the untyped call and a safe cast. If the arguments or the key are
     * missing, or the cast fails, the !! throws NullPointerException.
     */
    private val screen: TrainingReminderScreen
        get() {
            val screen: TrackedScreenKey? = arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("SCREEN_KEY", TrainingReminderScreen::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("SCREEN_KEY") as? TrainingReminderScreen
                }
            }
            return screen!! as TrainingReminderScreen
        }

    private val userViewModel: ProfileViewModel by activityViewModel()

    /**
     * The parameters are built lazily on first access, which happens in onCreateView. By then the
     * screen key must already be in the arguments.
     */
    private val reminderViewModel: TrainingReminderViewModel by viewModel { parametersOf(TrainingReminderViewModel.Params(screen.style, screen.screenSource)) }

    override fun onResume() {
        super.onResume()

        // If the host activity is not a DogCreationActivity, the safe cast makes this a no-op.
        if (userViewModel.currentDog() == null) {
            (activity as? DogCreationActivity)?.startDogCreation()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and assigned only here, and onViewCreated depends on it already
        // being set.
        binding = TrainingReminderFormBinding.inflate(inflater, container, false)
        with(binding) {
            // Binding to the view's lifecycle, not the fragment's, stops data-binding updates once
            // the view is destroyed.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(reminderViewModel)
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            subtitleText.setOnClickListener(::onSetupClick)
            toolbar.setNavigationOnClickListener(::onNavigateUpClick)
            saveButton.setOnClickListener(::onSaveClick)
            headerBinding.infoIcon.setOnClickListener(::onInfoClick)
        }

        with(reminderViewModel) {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so recreating the view does not stack duplicates.
            loadError().observe(viewLifecycleOwner, ::onLoadError)
            scheduleError().observe(viewLifecycleOwner, ::onScheduleError)
            reminderSaved().observe(viewLifecycleOwner, ::onReminderSaved)
            resource().observe(viewLifecycleOwner, ::onEventReceived)
            // Runs on every onViewCreated, so a recreated view loads again.
            load()
        }
    }

    /**
     * Shared by the subtitle tap and the saved-reminder event, so both take the same path: the
     * signed-in check, then either continuing creation or going to the profile screen.
     */
    private fun proceedWithDogCreation() {
        if (userViewModel.isUserSignedIn()) {
            (activity as? DogCreationActivity)?.continueDogCreation()
        } else {
            activity?.openScreen(ProfileScreen())
        }
    }

    private fun onSetupClick(view: View) = proceedWithDogCreation()

    private fun onNavigateUpClick(view: View) {
        // Goes through the back dispatcher, so navigating up behaves exactly like a back press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onSaveClick(view: View) = reminderViewModel.save()

    private fun onInfoClick(view: View) {
        activity?.openUrl(reminderViewModel.infoUrl())
    }

    private fun onLoadError(throwable: Throwable) {
        // The error is shown first, then the screen pops back, because the form cannot be used
        // without loaded data.
        activity?.showError(throwable)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onScheduleError(throwable: Throwable) {
        // An unselected day gets a short message, a missing host gets a dialog whose retry calls
        // save() again, and every other error gets the generic error display.
        when {
            throwable is TrainingReminderViewModel.NoDaySelectedException -> activity?.showMessage(ResourceIds2.no_day_selected)
            throwable is UnknownHostException -> activity?.showErrorDialog(ViewExtensions.resolveErrorMessage(throwable, requireContext()), retry = { retryScheduling() })
            else -> activity?.showError(throwable)
        }
    }

    private fun retryScheduling() {
        reminderViewModel.save()
    }

    private fun onReminderSaved(reminderSaved: TrainingReminderViewModel.ReminderSaved) = proceedWithDogCreation()

    /**
     * Only Error resources produce output here. Any other state, null included, falls to the else
     * branch and is ignored.
     */
    private fun onEventReceived(resource: Resource<*>?) {
        when (resource) {
            is Resource.Error -> activity?.showError(resource.exception())
            else -> Unit
        }
    }
}
