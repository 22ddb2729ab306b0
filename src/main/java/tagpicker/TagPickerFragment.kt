/*
 * Dialog that lists schedule events and opens the details screen for the one tapped. It rebuilds
 * its arguments from the SCREEN_KEY bundle entry, passes their events to a Koin-provided view
 * model, and binds both the view model and itself to the layout. A tap comes in through
 * DogLogAdapter.ClickListener. It navigates with the arguments' parent return tag and the event's
 * type id and id, then closes the dialog.
 */
package tagpicker

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreenKey
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent
import app.dogo.com.dogo_android.util.extensionfunction.configureWindow
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import components.ComponentEntry
import databinding.TagPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.StyleIds

class TagPickerFragment : DialogFragment(), DogLogAdapter.ClickListener {
    private lateinit var binding: TagPickerBinding
    /**
     * The arguments are parsed again on every access, not cached. The getter throws if the bundle
     * is absent or SCREEN_KEY does not hold a TagPickerArgs.
     */
    private val args: TagPickerArgs
        get() {
            val arguments = arguments
            // The typed getParcelable overload only exists from API 33 on
            val screen = if (arguments == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", TagPickerArgs::class.java)
            } else {
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? TagPickerArgs
            }
            return screen!!
        }

    /**
     * The view model is created lazily on first use, and the args events are passed to its
     * constructor through Koin parameters.
     */
    private val viewModel: TagPickerViewModel by viewModel {
        parametersOf(this.args.tags)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog window is set up before the layout is inflated. When no dialog exists, this
        // step is skipped.
        dialog?.window?.let(::configureWindow)
        binding = TagPickerBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.fragment = this
        // Using the view lifecycle lets data-bound observers stop when the view is destroyed, even
        // if the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun getTheme(): Int {
        return StyleIds.dialogTheme
    }

    override fun onDogLogClicked(dogLog: ScheduleEvent) {
        // When the fragment has no activity, no navigation happens, but the dialog is still
        // dismissed below.
        activity?.also { activity ->
            activity.navigateTo(
                EventEntryDetailsScreenKey(
                    args.getFragmentParentReturnTag(),
                    componentEntry = ComponentEntry.ExistingEntry(dogLog.typeId, dogLog.id),
                    creationSource = "calendar"
                )
            )
        }
        // Dismissing while allowing state loss avoids an exception when the tap arrives after the
        // host's state has been saved.
        dismissAllowingStateLoss()
    }
}
