/*
 * Hosts the walks screen as a Compose-backed fragment. WalksViewModel supplies the walk map state,
 * the active dog ids and speed snackbar commands. Location tracking follows the fragment's
 * lifecycle: it starts in onResume and stops in onPause. On resume, the fragment asks for missing
 * permissions once per stretch in which they stay missing. A non-empty list of active dog ids
 * opens the active walk screen.
 */
package app.dogo.com.dogo_android.feature.walk.walks.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.LoadingBox
import app.dogo.com.dogo_android.components.snackbar.dismissSnackBar
import app.dogo.com.dogo_android.components.snackbar.showSnackBarWithResource
import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.ActiveWalkDestination
import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarCommand
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMapState
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkDogSelectionListener
import app.dogo.com.dogo_android.feature.walk.walks.WalksViewModel
import app.dogo.com.dogo_android.feature.walk.walks.presentation.ui.components.WalksTabView
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.PermissionRequester
import fragment.base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ResourceIds

class WalksFragment : BaseFragment() {
    override val useComposeView = true

    private val viewModel: WalksViewModel by viewModel()
    private val dogPicker = PermissionRequester(this)
    private val fragmentNavigator: FragmentNavigator by NavigatorDelegate()
    /**
     * True once a permission prompt has been made while permissions are missing. onResume clears
     * it as soon as none are missing, so a later loss of permissions prompts again.
     */
    private var dogPromptShown = false

    /**
     * Checks if sheet is visible
     */
    private fun isSheetVisible(sheetVisible: MutableState<Boolean>) = sheetVisible.value

    private fun popBack() = fragmentNavigator.finish()

    /**
     * Asks the permission requester for the missing permissions.
     */
    private fun showDogPicker() {
        // A grant starts location tracking through refreshWalks. A denial shows the
        // permission-denied toast. The view model's onboarding flag is passed as the first-time
        // hint.
        dogPicker.ensurePermissions(
            granted = ::refreshWalks,
            denied = ::onDogsChosen,
            isFirstTime = viewModel.shouldShowOnboarding(),
        )
    }

    /**
     * Refreshes walks
     */
    private fun refreshWalks() {
        viewModel.startWalkLocationTracking(requireContext())
    }

    /**
     * Shows a toast when the permission requester reports back with a list.
     */
    private fun onDogsChosen(dogIds: List<String>) {
        activity?.showToast(ResourceIds.permissionDeniedText)
    }

    /**
     * Marks the sheet as visible
     */
    private fun openSheet(sheetVisible: MutableState<Boolean>) {
        setSheetVisible(sheetVisible, true)
    }

    /**
     * Sets sheet is visible or not
     */
    private fun setSheetVisible(
        sheetVisible: MutableState<Boolean>,
        isVisible: Boolean,
    ) {
        sheetVisible.value = isVisible
    }

    /**
     * Gets current walk state from flow
     */
    private fun currentWalkState(walkState: State<WalkMapState?>) = walkState.value

    /**
     * Walks screen: the tab view when a walk state exists, with a loading overlay on top.
     */
    @Composable
    override fun ScreenContent() {
        // Stays false until the tab view reports that its map has loaded. It is remembered across
        // recompositions of this screen.
        val sheetVisible = remember { mutableStateOf(false) }
        val walkState = viewModel.walkStateFlow.collectAsState(null)
        // The overlay shows unless both the map has loaded and a walk state exists. For example, a
        // non-null state with the map still loading gives true, so the overlay stays.
        val shouldShowLoading = !isSheetVisible(sheetVisible) || currentWalkState(walkState) == null

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            // Until the flow emits, the initial null means only the loading overlay is drawn.
            currentWalkState(walkState)?.let {
                WalksTabView(
                    data = it,
                    activeWalkCardCallback =
                        object : WalkDogSelectionListener {
                            override fun startWalkForDogs(ids: List<String>) {
                                // Pauses the current walk before starting the active walk flow for
                                // the chosen ids.
                                viewModel.pauseWalk()
                                viewModel.startActiveWalkFlow(ids)
                            }

                            override fun endWalkForDogs(ids: List<String>) {
                                viewModel.startWalk(ids)
                            }
                        },
                    onWalkClick = { showDogPicker() },
                    onMapLoaded = { openSheet(sheetVisible) },
                    onBackClick = { popBack() },
                )
            }

            // Declared after the tab view in the same Box, so it is drawn on top of it.
            LoadingBox(
                modifier = Modifier.fillMaxSize(),
                visible = shouldShowLoading,
            )
        }
    }

    fun getScreenKey(): WalksDestination {
        // On API 33 and later, the typed getParcelable is used. Older versions read an untyped
        // Parcelable and safe-cast it, which gives null on a type mismatch.
        val screenKey = arguments?.let { bundle ->
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getParcelable("SCREEN_KEY", WalksDestination::class.java)
                }
                else -> bundle.getParcelable<Parcelable>("SCREEN_KEY") as? WalksDestination
            }
        }
        // Throws if arguments are absent or SCREEN_KEY is missing or of another type, so this
        // fragment must be created with a WalksDestination under that key.
        return screenKey!!
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the start call in onResume, so tracking runs only while the fragment is
        // resumed.
        viewModel.stopWalkLocationTracking()
    }

    override fun onResume() {
        super.onResume()
        // An empty list of missing permissions means every required permission is held.
        val noMissingPermissions = dogPicker.getMissingPermissions().isEmpty()
        // Request once while permissions are missing; reset the flag once none are missing.
        if (!noMissingPermissions && !dogPromptShown) {
            dogPromptShown = true
            dogPicker.ensurePermissions(
                granted = { refreshWalks() },
                denied = ::onDogsChosen,
                isFirstTime = viewModel.shouldShowOnboarding(),
            )
        }
        if (noMissingPermissions) {
            dogPromptShown = false
        }
        val ctx = requireContext()
        // Tracking is started on every resume, whether or not the permission request above has
        // answered yet.
        viewModel.startWalkLocationTracking(ctx)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns. Each runs in its own child coroutine, so neither flow blocks the other.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.activeDogIds.collect { dogIds ->
                        handleDogIds(dogIds)
                    }
                }
                launch {
                    viewModel.speedSnackbarFlow.collect { snackbarState ->
                        handleSnackbarState(snackbarState)
                    }
                }
            }
        }
    }

    /**
     * A non-empty list opens ActiveWalkDestination with the tag and return tag from this
     * fragment's screen key. An empty list is reported to analytics as an IllegalStateException
     * and shown as an error toast.
     */
    private fun handleDogIds(dogIds: List<String>) {
        if (dogIds.isNotEmpty()) {
            activity?.navigateTo(
                ActiveWalkDestination(
                    getScreenKey().tag,
                    getScreenKey().fragmentReturnTag,
                    dogIds = dogIds,
                ),
            )
        } else {
            AnalyticsTracker.trackError(IllegalStateException("DogIds are empty"))
            activity?.showToast(ResourceIds.errorText)
        }
    }

    private fun handleSnackbarState(state: SnackbarCommand) {
        when (state) {
            SnackbarCommand.Show -> {
                activity?.showSnackBarWithResource(ResourceIds.walkSnackbarText)
                // The view model's dismissSpeedSnackbar is called right after the snackbar is
                // shown.
                viewModel.dismissSpeedSnackbar()
            }
            SnackbarCommand.Dismiss ->
                activity?.dismissSnackBar()
        }
    }
}
