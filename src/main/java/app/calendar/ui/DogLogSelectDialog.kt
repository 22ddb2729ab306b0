/*
 * Shows a dialog over the schedule events given in its arguments and, when one is tapped, opens
 * that event's details screen and closes itself. The screen argument supplies both the events,
 * handed to the view model as its constructor parameter, and the return tag forwarded on
 * navigation. The view model is built on first use in onCreateView. The binding receives it
 * together with this dialog as its callback, which is how row taps reach onEntryClicked.
 */
package app.calendar.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import app.dogo.com.dogo_android.rendatia.calendar.logselect.DogLogSelectScreen
import app.dogo.com.dogo_android.util.extensionfunction.configureDialogWindow
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.resources.AttrStyleables
import bindings.DialogDogLogSelectBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

class DogLogSelectDialog : DialogFragment(), EventListAdapter.Listener {

    // Reads the screen from the arguments, using the typed getter on API 33 and above.
    private val screen: DogLogSelectScreen
        get() {
            val args = arguments
            val appScreen: AppScreen? = if (args == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("SCREEN_KEY", DogLogSelectScreen::class.java)
            } else {
                args.getParcelable<Parcelable>("SCREEN_KEY") as? DogLogSelectScreen
            }
            // Missing arguments, a missing key or a parcelable of another type all end as null
            // here, so the non-null assertion throws instead of showing an empty dialog.
            return appScreen!! as DogLogSelectScreen
        }

    // Resolves the view model from this fragment's store and scope, passing the selected tags of the screen.
    @OptIn(KoinInternalApi::class)
    private val viewModel: EventSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = this.viewModelStore
        val extras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        resolveViewModel(
            EventSelectionViewModel::class, viewModelStore,
            extras = extras, qualifier = null, scope = scope,
            parameters = { parametersOf(screen.selectedTags) })
    }

    private lateinit var binding: DialogDogLogSelectBinding

    override fun getTheme(): Int = AttrStyleables.logSelectDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.configureDialogWindow()
        binding = DialogDogLogSelectBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.setCallback(this)
        // Ties binding observation to the view's lifecycle rather than the fragment's, so it stops
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.getRoot()
    }

    /**
     * The details screen gets the event's typeId and id as an existing entry, the screen's return
     * tag unchanged, and a fixed source of "calendar".
     */
    override fun onEntryClicked(dogLog: ScheduleItems.ScheduleEvent) {
        activity?.navigateTo(
            EventEntryDetailsScreen(
                fragmentParentReturnTag = screen.fragmentParentReturnTag,
                entryType = EntryType.ExistingEntry(dogLog.typeId, dogLog.id),
                source = "calendar"))
        // Commits the dismissal even if the fragment state was already saved, avoiding the
        // exception a plain dismiss would throw in that case.
        dismissAllowingStateLoss()
    }
}
