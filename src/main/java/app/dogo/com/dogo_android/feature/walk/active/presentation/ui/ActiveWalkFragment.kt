/*
 * Runs the active-walk screen. It reads its ActiveWalkScreen key from the fragment arguments and
 * builds a Koin view model for that key's dog ids. It then renders ActiveWalkContent in Compose,
 * with callbacks that pass user actions to the view model. Images are added through a multi-image
 * picker and edited in a separate screen that returns a result. Once the view exists, the fragment
 * runs a permission check and, while the view is at least STARTED, collects the view model's
 * event, error and snackbar flows to navigate, show dialogs and toggle a snackbar.
 */
package app.dogo.com.dogo_android.feature.walk.active.presentation.ui

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.components.snackbar.dismissSnackBar
import app.dogo.com.dogo_android.components.snackbar.showSnackBarResource
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdScreen
import app.dogo.com.dogo_android.feature.walk.active.presentation.ActiveWalkViewModel
import app.dogo.com.dogo_android.feature.walk.active.presentation.ActiveWalkViewModel.ActiveWalkEvent
import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.components.ActiveWalkContent
import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarCommand as WalkSnackBarEvent
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageScreen
import app.dogo.com.dogo_android.util.extensionfunction.showScreenForResult
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showPermissionRationale
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.ChainableScreenKey
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.PermissionRequester
import app.dogo.com.dogo_android.util.navigation.FragmentNavigatorDelegate
import app.resources.ResourceIds
import base.BaseComposeFragment
import imagepicker.ActivityResultHost
import imagepicker.MultiImagePicker
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import walk.pointsearned.PointsEarnedScreen

class ActiveWalkFragment : BaseComposeFragment(), ActivityResultHost {

    private val fragmentNavigator: FragmentNavigator by FragmentNavigatorDelegate()
    /**
     * Rebuilt from the arguments on every access: API 33 and later use the typed getParcelable,
     * and older versions cast the raw Parcelable. The !! throws if the arguments are missing,
     * "SCREEN_KEY" is absent, or the stored value is not an ActiveWalkScreen, so the fragment must
     * be created with that key set.
     */
    private val screen: ActiveWalkScreen
        get() {
            val screen: ActiveWalkScreen? =
                arguments?.let { arguments ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments.getParcelable("SCREEN_KEY", ActiveWalkScreen::class.java)
                    } else {
                        arguments.getParcelable<Parcelable>("SCREEN_KEY") as? ActiveWalkScreen
                    }
                }
            return screen!!
        }

    /**
     * Koin creates the view model lazily on first access and reads screen.dogIds at that moment,
     * so the arguments must already be in place before anything touches viewModel.
     */
    private val viewModel: ActiveWalkViewModel by viewModel<ActiveWalkViewModel> {
        parametersOf(
            ActiveWalkViewModel.Params(
                dogIds = screen.dogIds
            )
        )
    }
    override val isFullScreen: Boolean = true

    /**
     * The picker is created with the fragment during construction, and whatever images it returns
     * go straight to onImagesSelected.
     */
    private val mediaPicker =
        MultiImagePicker(this) { images ->
            viewModel.onImagesSelected(images)
        }

    private val locationPermissionRequester = PermissionRequester(this)

    @Composable
    override fun ScreenContent() {
        // Both values are read through collectAsState, so any emission from uiState or
        // finishResult recomposes ActiveWalkContent.
        val activeWalkState = viewModel.uiState.collectAsState()
        val finishResult = viewModel.finishResult.collectAsState()

        ActiveWalkContent(
            state = activeWalkState.value,
            finishResult = finishResult.value,
            callbacks =
                object : ActiveWalkCallbacks {
                    override fun onClose() {
                        goBack()
                    }

                    override fun onPause() {
                        viewModel.onPause()
                    }

                    override fun onResume() {
                        viewModel.onResume()
                    }

                    override fun onMapSnapshot(bitmap: Bitmap?) {
                        viewModel.onMapSnapshot(bitmap)
                    }

                    override fun onNotesChanged(notes: String) {
                        viewModel.onNotesChanged(notes)
                    }

                    override fun onAddImage() {
                        mediaPicker.launch()
                    }

                    override fun onSave(image: ImageState) {
                        saveImages(image)
                    }
                },
        )
    }

    private fun goBack() {
        fragmentNavigator.goBack()
    }

    /**
     * Converts every image the view model currently holds into DisplayImages and opens the image
     * screen in edit mode, with no log id. The screen starts at the tapped image: with three
     * images, tapping the second one's localId opens the viewer on it with all three listed. The
     * edited result is passed to onImagesEdited.
     */
    private fun saveImages(image: ImageState) {
        val images =
            viewModel.images.map { displayImage ->
                ScheduleLogImageScreen.DisplayImages(
                    image = displayImage.image,
                    localId = displayImage.localId,
                )
            }
        requireActivity().showScreenForResult(
            screen =
                ScheduleLogImageScreen(
                    logId = null,
                    initialImageId = image.localId,
                    images = images,
                    isInEditMode = true,
                ),
            callback = { viewModel.onImagesEdited(it) },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Granting does nothing extra. Denial first tells the view model, then shows a rationale
        // whose skip and open-settings choices both leave this screen. Whether this is treated as
        // a first request comes from viewModel.shouldRequestLocation.
        locationPermissionRequester.ensurePermissions(
            granted = { },
            denied = { missingPermissions ->
                viewModel.onLocationDenied()
                activity?.showPermissionRationale(
                    missingPermissions = missingPermissions,
                    onSkip = { goBack() },
                    onOpenSettings = { goBack() },
                )
            },
            isFirstTime = viewModel.shouldRequestLocation,
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view stops and restarted when it starts again,
            // so no dialogs, navigation or snackbars run while the view is stopped. Each flow gets
            // its own launch, so collecting one never blocks the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            is ActiveWalkEvent.PointsEarned -> {
                                val fragmentParentTag = screen.fragmentParentReturnTag
                                val pointsEarnedScreen =
                                    PointsEarnedScreen(
                                        walkSaveResults = event.pointsEarnedResult,
                                        fragmentReturnTag = fragmentParentTag,
                                    )
                                // An ad screen is built only when the event carries an ad trigger.
                                // listOfNotNull then yields a chain of either the points screen
                                // alone or the points screen followed by the ad screen.
                                val completionAdScreen =
                                    event.adTrigger?.let { adTrigger ->
                                        CompletionAdScreen(
                                            adId = adTrigger,
                                            fragmentReturnTag = fragmentParentTag,
                                        )
                                    }
                                // Both chained screens receive the parent's return tag, and that
                                // same tag scopes the navigation.
                                fragmentNavigator.navigateChain(
                                    screens = listOfNotNull<ChainableScreenKey>(pointsEarnedScreen, completionAdScreen),
                                    fragmentTagScope = fragmentParentTag,
                                )
                            }

                            is ActiveWalkEvent.Completed -> {
                                val fragmentParentTag = screen.fragmentParentReturnTag
                                // A completed walk without a points result returns to the root of
                                // the parent's tag scope.
                                fragmentNavigator.navigateToRoot(fragmentParentTag)
                            }
                        }
                    }
                }
                launch {
                    // Each error opens a dialog, and dismissing it reports back through
                    // onErrorDismissed.
                    viewModel.errors.collect { error ->
                        activity?.showErrorDialog(error) { viewModel.onErrorDismissed() }
                    }
                }
                launch {
                    viewModel.snackBarEvents.collect { event ->
                        when (event) {
                            // Show displays the map-provider-disabled message and then
                            // acknowledges it with onSnackBarShown. Dismiss only hides the
                            // snackbar and sends no acknowledgement.
                            WalkSnackBarEvent.Show -> {
                                activity?.showSnackBarResource(ResourceIds.map_provider_google_maps_disabled)
                                viewModel.onSnackBarShown()
                            }

                            WalkSnackBarEvent.Dismiss -> {
                                activity?.dismissSnackBar()
                            }
                        }
                    }
                }
            }
        }
    }
}
