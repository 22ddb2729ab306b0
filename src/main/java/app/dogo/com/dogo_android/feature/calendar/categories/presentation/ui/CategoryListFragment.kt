/*
 * Shows a Compose list of event categories for the screen passed in the fragment arguments and
 * hands the user's choice to the view model, which answers with navigation actions. The
 * CategoryListScreen stored under "SCREEN_KEY" is read twice: once to give its navigation type to
 * the Koin-created view model, and again when navigating, to pick the kind of entry and pass on
 * the return tag and source. Collection of the view model's state, error and action flows is tied
 * to the fragment's view lifecycle.
 */
package app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.EventType
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.CategoryListViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import app.dogo.com.dogo_android.util.extensionfunction.showError
import base.ComposeFragment
import calendar.categories.ui.CategoryListContent
import calendarEvents.CalendarEntryAction
import calendarEvents.CategoryPickerState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CategoryListFragment : ComposeFragment() {

    private val navigator: FragmentNavigator by ScreenNavigatorDelegate()

    override val isFullScreen: Boolean = true

    /**
     * The view model is created lazily on first access and receives the navigation type as its
     * Koin parameter, so the arguments must already hold the screen by then.
     */
    private val viewModel: CategoryListViewModel by viewModel {
        parametersOf(getScreenArgument().navigationType)
    }

    /**
     * Throws a NullPointerException if there are no arguments, no value under "SCREEN_KEY", or a
     * value of another type, because the safe cast yields null and then meets the !!.
     */
    private fun getScreenArgument(): CategoryListScreen {
        // The typed getParcelable overload only exists from API 33 on
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("SCREEN_KEY", CategoryListScreen::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? CategoryListScreen
        })!!
    }

    @Composable
    override fun ScreenContent() {
        val state: CategoryPickerState =
            collectState(viewModel.uiState.collectAsState(initial = CategoryPickerState.Empty))
        // Empty and Loading draw nothing; only CategoriesResult renders the list and its title.
        when (state) {
            CategoryPickerState.Empty -> {}
            CategoryPickerState.Loading -> {}
            is CategoryPickerState.CategoriesResult ->
                CategoryListContent(
                    categories = state.categories,
                    title = state.titleRes,
                    onEvent = { event ->
                        viewModel.onEvent(event)
                    },
                )
        }
    }

    /**
     * Reading the State's value during composition is what makes this composable recompose each
     * time the view model emits a new state.
     */
    private fun collectState(stateFlow: State<CategoryPickerState>): CategoryPickerState {
        return stateFlow.value
    }

    fun navigateBack() {
        navigator.goBack()
    }

    fun navigateToEventDetails(eventType: EventType) {
        val screen = getScreenArgument()
        // The same category maps to a different entry kind by navigation type: Default gives
        // NewEntry, RecurringReminders gives NewRecurringReminderEntry, both keyed by the event
        // type's id.
        val entryType = when (screen.navigationType) {
            CategoryNavigationType.Default -> {
                EntryType.NewEntry(typeId = eventType.id)
            }
            is CategoryNavigationType.RecurringReminders -> {
                EntryType.NewRecurringReminderEntry(typeId = eventType.id)
            }
        }
        // This screen's own tag becomes the parent return tag, while its incoming return tag and
        // source are forwarded unchanged.
        navigator.navigateTo(
            screen = EventEntryDetailsScreen(
                fragmentReturnTag = screen.fragmentReturnTag,
                fragmentParentReturnTag = screen.tag,
                entryType = entryType,
                source = screen.source
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels both collectors when the view falls below STARTED and restarts
        // them on return, so no navigation or error display runs while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own coroutine because collect suspends for as long as the
                // flow stays active, so collecting both in one coroutine would starve the second.
                launch {
                    viewModel.errors.collect { showError(it) }
                }
                launch {
                    viewModel.events.collect { action ->
                        when (action) {
                            CalendarEntryAction.Dismissed -> navigateBack()
                            is CalendarEntryAction.GoToEntryDetails -> {
                                navigateToEventDetails(action.eventType)
                            }
                        }
                    }
                }
            }
        }
    }
}
