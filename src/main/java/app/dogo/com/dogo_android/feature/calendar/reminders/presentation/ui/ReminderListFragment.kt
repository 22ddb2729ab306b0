/*
 * Hosts the reminder list screen: a full-screen Compose scaffold with a calendar top bar and a
 * pull-to-refresh box whose body is drawn by ReminderListContent. State flows from the view model
 * into Compose, user actions go back through viewModel.onEvent, and one-off effects and errors
 * come out through EventCollector and ErrorCollector, which call back into this fragment. Data
 * loads on every resume and reloads with forceRemote on a pull. The screen argument is read only
 * when an entry is opened, to pass its tag as the return target.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.feature.calendar.reminders.ReminderListViewModel
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import calendar.reminderlist.ReminderEvent
import calendar.reminderlist.ReminderListState
import app.resources.ResourceIds

class ReminderListFragment : BaseFragment() {
    override val isFullscreen: Boolean get() = true

    internal val viewModel: ReminderListViewModel by viewModel()

    private val navigator by ScreenNavigatorDelegate()

    private val screen: ReminderListScreen
        get() {
            val screen: ReminderListScreen? = arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", ReminderListScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? ReminderListScreen
                }
            }
            // Throws when the arguments are absent or hold no ReminderListScreen under that key,
            // so openEventDetails needs the argument to be set.
            return screen!!
        }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        // Starting from Loading makes isRefreshing true until the first real state arrives, so the
        // refresh indicator shows on first draw.
        val state = viewModel.state.collectAsState(ReminderListState.Loading)
        val isRefreshing = state.value == ReminderListState.Loading
        val pullToRefreshState = rememberPullToRefreshState()

        // Runs on each resume, including the return from the details screen, so the list reloads;
        // nothing is undone on pause.
        LifecycleResumeEffect(Unit) {
            viewModel.loadData()
            onPauseOrDispose { }
        }

        Scaffold(
            topBar = {
                CalendarTopBar(
                    title = stringResource(ResourceIds.reminderListTitle),
                    false,
                ) {
                    viewModel.onEvent(ReminderEvent.Close)
                }
            },
            modifier = Modifier.background(DogoColors.background()),
            content = { innerPadding ->
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = { viewModel.loadData(forceRemote = true) },
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    state = pullToRefreshState,
                ) {
                    ReminderListContent(this@ReminderListFragment, state).PullToRefreshContent(this)
                }
            }
        )
    }

    fun openEventDetails(eventId: String, typeId: String) {
        navigator.navigateTo(
            screen = EventEntryDetailsScreen(
                fragmentReturnTag = screen.tag,
                entryType = EntryType.ExistingEntry(typeId, eventId, true),
                source = "reminder_list"
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least started; it is cancelled on stop and
            // launched again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
            ) {
                // Each flow gets its own coroutine because collect suspends until its flow ends,
                // so a second collect in the same coroutine would not start while the first one
                // runs.
                launch {
                    viewModel.errors.collect(ErrorCollector(this@ReminderListFragment))
                }

                launch {
                    viewModel.events
                        .collect(EventCollector(this@ReminderListFragment))
                }
            }
        }
    }

}
