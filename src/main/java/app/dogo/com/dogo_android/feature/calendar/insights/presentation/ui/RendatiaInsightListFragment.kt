/*
 * Shows a pull-to-refresh list of insights in a fragment-hosted Compose screen, driven by
 * RendatiaInsightListViewModel. The composable reads the view model's uiState, asks it to load
 * data on each resume, and sends user events and refresh requests back to it. Separately,
 * onViewCreated collects the view model's error and effect streams while the view is started.
 * Errors go to showError, and effects become navigation through the fragment navigator. Navigation
 * targets are built from the effect's payload, the tag of the RendatiaInsightListScreen argument,
 * and the "rendatia_insights" source string.
 */
package app.dogo.com.dogo_android.feature.calendar.insights.presentation.ui

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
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

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarTopBar
import app.dogo.com.dogo_android.feature.calendar.insights.presentation.RendatiaInsightListViewModel
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogPreviewBirthdayScreen
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.FragmentNavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory

import base.BaseComposeFragment

import insightlist.InsightEvent
import insightlist.InsightListUiState
import insightlist.InsightUiEffect

import insights.components.RendatiaInsightListContent

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import resources.R
import app.dogo.com.dogo_android.util.extensionfunction.showError

class RendatiaInsightListFragment : BaseComposeFragment() {
    override val showsBottomBar: Boolean = true

    /**
     * Resolved lazily through Koin as a view model of this fragment, so its state outlives
     * configuration changes.
     */
    private val viewModel: RendatiaInsightListViewModel by viewModel()

    private val navigator: FragmentNavigator by FragmentNavigatorDelegate()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        // Each new uiState value triggers recomposition; the State wrapper is read through .value
        // below.
        val topIntent = viewModel.uiState.collectAsState()
        // The same list state goes to the top bar as scrollState and to the list content, so both
        // see one scroll position.
        val lazyListState = rememberLazyListState()
        val pullToRefreshState = rememberPullToRefreshState()
        // Keyed on Unit, so recomposition does not restart the effect, and loadData runs on every
        // resume, including returns from screens opened below; the pause/dispose block does
        // nothing.
        LifecycleResumeEffect(Unit) {
            viewModel.loadData()
            onPauseOrDispose { }
        }
        Scaffold(
            modifier = Modifier.background(AppColors.background),
            topBar = {
                CalendarTopBar(
                    stringResource(R.string.rendatia_insights_title),
                    false,
                    scrollState = lazyListState,
                    onBackClicked = {
                        viewModel.onEvent(InsightEvent.Close)
                    },
                )
            },
        ) {
            // isRefreshing is true exactly while uiState equals Loading, so the indicator hides as
            // soon as the view model moves to any other state.
            PullToRefreshBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues = it),
                isRefreshing = topIntent.value == InsightListUiState.Loading,
                state = pullToRefreshState,
                onRefresh = {
                    viewModel.refresh()
                },
            ) {
                // Only the loaded state renders the list; loading and empty states show nothing here.
                when (val state = topIntent.value) {
                    InsightListUiState.Loading -> Unit

                    is InsightListUiState.Content -> {
                        RendatiaInsightListContent(
                            listState = lazyListState,
                            uiState = state,
                            onEvent = { viewModel.onEvent(it) },
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view's lifecycle, so collection stops for good when the view is destroyed;
        // repeatOnLifecycle cancels it on stop and restarts it on start, so effects are not acted
        // on in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each stream gets its own child coroutine because a collect call suspends until
                // its flow completes; collecting in sequence would leave the second stream
                // waiting.
                launch {
                    viewModel.errors.collect { showError(it) }
                }
                launch {
                    viewModel.uiEffects.collect { handleNavigation(it) }
                }
            }
        }
    }

    /**
     * Turns each one-off effect from the view model into a single navigation action.
     */
    private fun handleNavigation(event: InsightUiEffect) {
        when (event) {
            // Goes through the activity's back dispatcher so registered callbacks and the back
            // stack decide what closing means; if the fragment is detached, activity is null and
            // nothing happens.
            InsightUiEffect.Close -> activity?.onBackPressedDispatcher?.onBackPressed()

            is InsightUiEffect.ArticleLoaded -> {
                // The first article opened builds navigationRoute; getScreenArgument throws if the
                // fragment was created without its screen argument.
                navigator.navigateTo(
                    navigationRoute.createArticleScreen(
                        event.article,
                        getScreenArgument().tag,
                    ),
                )
            }

            InsightUiEffect.NavigateToCalendar -> {
                // Uses the same "rendatia_insights" source literal as createNavigationRoute.
                navigator.navigateTo(
                    MelnoVioScreen.createFromSource(
                        "rendatia_insights",
                        getScreenArgument().tag,
                    ),
                )
            }
            // Unlike NavigateToCalendar, this target gets only the source string and no screen
            // tag.
            InsightUiEffect.Dismiss -> {
                navigator.navigateTo(
                    MelnoVioListScreen(
                        "rendatia_insights",
                    ),
                )
            }

            is InsightUiEffect.DogProfileLoaded -> {
                // The dog profile carried by the effect is handed straight to the birthday preview
                // screen.
                navigator.navigateTo(
                    DogPreviewBirthdayScreen(
                        event.dogProfile,
                    ),
                )
            }
        }
    }

    // region Navigation

    private val navigationRoute by lazy { createNavigationRoute() }

    // endregion

    private fun getScreenArgument(): RendatiaInsightListScreen =
        arguments?.let {
            // On API 33 and up the typed getParcelable is used; older versions need the deprecated
            // untyped call plus a safe cast. Either way, the !! throws if arguments are missing or
            // hold no RendatiaInsightListScreen under "SCREEN_KEY".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "SCREEN_KEY",
                    RendatiaInsightListScreen::class.java,
                )
            } else {
                // The suppression covers only the untyped overload that older API levels need.
                @Suppress("DEPRECATION")
                it.getParcelable("SCREEN_KEY") as? RendatiaInsightListScreen
            }
        }!!

    /**
     * Runs once, through the lazy navigationRoute delegate, the first time an article is opened.
     */
    private fun createNavigationRoute() =
        ContentScreenFactory(
            "rendatia_insights",
        )
}
