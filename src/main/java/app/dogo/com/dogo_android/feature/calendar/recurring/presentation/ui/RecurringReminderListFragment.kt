/*
 * Shows a list of recurring reminders on a Compose screen and turns the view model's one-off
 * effects into navigation. ScreenContent collects the view model's state and reloads data on each
 * resume. It draws the list only for a Result state, and pull-to-refresh calls refresh.
 * onViewCreated starts collectors for errors and navigation effects that run only while the view
 * is at least STARTED. The navigation targets read screenKey from the fragment arguments, so the
 * fragment must be created with a SCREEN_KEY parcelable of type RecurringReminderListScreen.
 */
package app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarTopBar
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.ui.CategoryListScreen
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.RecurringReminderListViewModel
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui.components.RecurringReminderListContent
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import base.RecurringReminderListViewModelHost
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds
import app.reminders.ui.ReminderListEvent
import app.reminders.ui.ReminderListResult
import app.reminders.ui.ReminderNavigation

/**
 * Lists a child's recurring reminders and routes list actions to event details, the category list
 * or the rendatia reminder screens.
 */
class RecurringReminderListFragment : RecurringReminderListViewModelHost() {
    /**
     * The key is read from the arguments on every access and never cached. A missing bundle, a
     * missing key or a value of another type ends in a NullPointerException at the !! below.
     * Because of this, it is read only inside the navigation handlers.
     */
    private val screenKey: RecurringReminderListScreen
        get() {
            val arguments = arguments
            val screen = if (arguments != null) {
                // From API 33 the typed getParcelable overload is used. Older versions use the
                // deprecated untyped call with a safe cast, so a value of the wrong type becomes
                // null there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", RecurringReminderListScreen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? RecurringReminderListScreen
                }
            } else {
                null
            }
            return screen!!
        }

    /**
     * Resolved lazily through Koin's fragment viewModel delegate on first access, so creating the
     * fragment does not build the view model.
     */
    private val vm by viewModel<RecurringReminderListViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        val state = vm.state.collectAsState()
        val listState = rememberLazyListState()
        val pullToRefreshState = rememberPullToRefreshState()

        // LifecycleResumeEffect runs this block on every ON_RESUME, so coming back from a details
        // or category screen reloads the list. The pause/dispose callback is empty, so nothing is
        // undone on pause.
        LifecycleResumeEffect(Unit) {
            vm.loadData()
            onPauseOrDispose { }
        }

        Scaffold(
            modifier = Modifier.background(DogoColors.neutral_100),
            topBar = {
                CalendarTopBar(
                    title = stringResource(ResourceIds.recurringRemindersTitle),
                    showBackButton = true,
                    onBackClicked = { vm.onEvent(ReminderListEvent.BackClicked) },
                )
            },
        ) { paddingValues ->

            PullToRefreshBox(
                isRefreshing = state.value == ReminderListResult.Loading,
                onRefresh = { vm.refresh() },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        paddingValues = paddingValues
                    ),
                state = pullToRefreshState,
            ) {
                // Loading and Empty draw nothing inside the box. During Loading, the refresh
                // indicator still shows, because isRefreshing compares the state with Loading.
                // Empty leaves a blank area with pull-to-refresh still available.
                when (val s = state.value) {
                    ReminderListResult.Loading, ReminderListResult.Empty -> {
                        // no-op
                    }

                    is ReminderListResult.Result -> {
                        // List events go unchanged to the same onEvent entry point that the top
                        // bar's back button uses.
                        RecurringReminderListContent(
                            sections = s.sections,
                            listState = listState,
                            areNotificationsEnabled = s.areNotificationsEnabled,
                            onEvent = { event ->
                                vm.onEvent(event)
                            },
                        )
                    }
                }
            }
        }
    }

    override fun shouldShowTopBar(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
        // relaunches them when it returns. As a result, errors and effects are never handled while
        // the view is stopped. Tying this to viewLifecycleOwner ends the collection with the view,
        // so a recreated view does not add duplicate collectors.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child launches let the error and effect flows be collected at the same
                // time. A single sequential collect would never reach the second flow while the
                // first is still being collected.
                launch {
                    vm.errors
                        .collect {
                            handleError(it)
                        }
                }

                launch {
                    vm.effects.collect { navigation ->
                        when (navigation) {
                            // Back goes through the activity's dispatcher so any registered back
                            // callbacks run. If the fragment is detached, activity is null and
                            // nothing happens.
                            ReminderNavigation.NavigateBack ->
                                activity?.onBackPressedDispatcher?.onBackPressed()

                            is ReminderNavigation.GoToEntryDetails -> activity?.navigateTo(
                                screen = EventEntryDetailsScreen(
                                    fragmentReturnTag = this@RecurringReminderListFragment.screenKey.tag,
                                    entryType =
                                        EntryType.ExistingEntry(
                                            typeId = navigation.typeId,
                                            entryId = navigation.entryId,
                                        ),
                                    source = "recurring_reminder_list"
                                )
                            )

                            is ReminderNavigation.GoToTypeSelection -> activity?.navigateTo(
                                screen =
                                    CategoryListScreen(
                                        fragmentReturnTag = this@RecurringReminderListFragment.screenKey.tag,
                                        navigationType = CategoryNavigationType.RecurringReminders(
                                            categoryId = navigation.categoryId,
                                        ),
                                        source = "recurring_reminder_list"
                                    )
                            )

                            // Unlike the entry-details and category destinations, this screen gets
                            // only the source string and no fragmentReturnTag.
                            ReminderNavigation.NavigateHome -> activity?.navigateTo(
                                screen = MelnoVioListScreen(
                                    screenSource = "recurring_reminder_list"
                                )
                            )

                            // Inside this lambda, the unqualified screenKey resolves to the
                            // fragment property, the same one that the qualified references above
                            // use.
                            ReminderNavigation.NavigateUp -> activity?.navigateTo(
                                MelnoVioScreen.createFromSource(
                                    source = "recurring_reminder_list",
                                    fragmentReturnTag = screenKey.tag
                                )
                            )
                        }
                    }
                }

            }
        }

        // The observer is bound to viewLifecycleOwner, so it is removed together with the view.
        // Any emitted outcome triggers a refresh, which reloads areNotificationsEnabled along with
        // the list.
        vm.notificationPermissionOutcome.observe(viewLifecycleOwner) {
            vm.refresh()
        }
    }
}
