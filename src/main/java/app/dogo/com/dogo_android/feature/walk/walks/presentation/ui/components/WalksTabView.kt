/*
 * Draws the walks tab as a full-screen map, with a round close button at the top left and a bottom
 * panel that shows the walk card during an active walk or a start button otherwise. WalksTabView
 * owns the camera. Each new current location moves it, jumping and zooming on the first run and
 * then animating while following is on. A gesture-started move turns following off, and a
 * my-location button tap turns it back on. The panel reports its measured height upward, and that
 * height becomes the map's bottom content padding.
 */
package app.dogo.com.dogo_android.feature.walk.walks.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppIcons
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMapState
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.InactiveWalkButton
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkDogSelectionListener
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkCard
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkMap
import sizes.getDimensions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * Lays out the bottom panel for both walk states and passes its own height in pixels to
 * onIndexChanged, so the caller can pad the map by it.
 */
@Composable
private fun WalkControlView(
    walkState: WalkMapState,
    walkDogSelectionListener: WalkDogSelectionListener,
    onIndexChanged: (Int) -> Unit,
    onWalkClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(
                horizontal = 24.dp
            )
            .onSizeChanged {
                // The height comes in pixels and includes both spacers. It is reported after the
                // first layout and again whenever it changes, such as when the state flips between
                // card and button.
                onIndexChanged(it.height)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        when (walkState) {
            is WalkMapState.Active -> {
                WalkCard(
                    data = walkState.card,
                    callback = walkDogSelectionListener
                )
            }
            is WalkMapState.Inactive -> {
                // In the inactive state the panel's only action is starting a walk through
                // onWalkClick.
                InactiveWalkButton(
                    onClick = { onWalkClick() }
                )
            }
        }
        // This when is an expression, so it must cover every WalkMapState. The card gets 20 dp
        // below it and the button 48 dp, and this gap counts toward the reported height.
        Spacer(modifier = Modifier.height(
            when(walkState) {
                is WalkMapState.Active -> {
                    20.dp
                }
                is WalkMapState.Inactive -> {
                    48.dp
                }
            }
        ))
    }
}

/**
 * The remember calls keep the panel height and both camera flags across recompositions, so they
 * survive each new WalkMapState.
 */
@Composable
fun WalksTabView(
    data: WalkMapState,
    activeWalkCardCallback: WalkDogSelectionListener,
    onWalkClick: () -> Unit,
    onMapLoaded: () -> Unit,
    onBackClick: () -> Unit
) {
    val density = LocalDensity.current
    // Holds the panel's height in pixels despite its name. It is 0 until the panel is first
    // measured, so the map starts with no bottom padding.
    var selectedIndex by remember { mutableIntStateOf(0) }

    val currentLocation = data.map.currentLocation
    val cameraPositionState = rememberCameraPositionState()

    var isFirstLoop by remember { mutableStateOf(true) }
    var shouldFollowUser by remember { mutableStateOf(true) }
    // Restarts whenever currentLocation changes by equality. A newer location cancels any run
    // still suspended in animate.
    LaunchedEffect(currentLocation) {
        if (isFirstLoop) {
            // The first run places the camera at once with a zoom of accuracy times 4 plus 12. For
            // example, an accuracy of 0 gives zoom 12 and an accuracy of 1.5 gives zoom 18.
            cameraPositionState.position = CameraPosition.fromLatLngZoom(
                LatLng(
                    currentLocation.latitude,
                    currentLocation.longitude
                ),
                // custom zoom level, range might be defined better than this
                ((currentLocation.accuracy * 4) + 12)
            )
        }

        if (shouldFollowUser) {
            // newLatLng keeps the current zoom, so the camera only pans and the first zoom, or one
            // the user set, stays.
            val update = CameraUpdateFactory.newLatLng(LatLng(currentLocation.latitude, currentLocation.longitude))
            cameraPositionState.animate(update)
        }
        // This is cleared only after animate returns. If a new location cancels the first run
        // mid-animation, the next run jumps and sets the zoom again.
        isFirstLoop = false
    }

    val reason = cameraPositionState.cameraMoveStartedReason
    // Keyed on the reason so it reruns when the reason changes. A user gesture stops following
    // until the my-location button turns it back on.
    LaunchedEffect(reason) {
        if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            shouldFollowUser = false
        }
    }

    // Children are drawn in order, so the close button sits over the map and the panel over both.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The my-location layer and button are shown only when accuracy is above 0. The bottom
        // padding converts the overlay height from pixels to dp so the map's padding matches the
        // control view drawn over it. Every my-location button tap turns following back on.
        WalkMap(
            mapViewData = data.map,
            uiSettings = MapUiSettings(
                compassEnabled = true,
                myLocationButtonEnabled = data.map.currentLocation.accuracy > 0,
                zoomControlsEnabled = true,
            ),
            properties = MapProperties(
                isMyLocationEnabled = data.map.currentLocation.accuracy > 0
            ),
            cameraPositionState = cameraPositionState,
            modifier = Modifier.fillMaxSize(),
            onMyLocationButtonClick = {
                shouldFollowUser = true
                false
            },
            contentPadding = PaddingValues(
                top = with(density) {
                    // The status bar height is converted from pixels to dp so map content and
                    // controls are kept clear of it.
                    WindowInsets.statusBars.getTop(this).toDp()
                },
                bottom = with(density) {
                    (selectedIndex).toDp().value.dp
                }
            ),
            onMapLoaded = { onMapLoaded() },
        )
        // Closing is left entirely to onBackClick. The button's insets come from the theme's
        // dimension set.
        FloatingActionButton(
            onClick = { onBackClick() },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = MaterialTheme.getDimensions().l(),
                    top = MaterialTheme.getDimensions().l()
                ),
            shape = CircleShape,
            containerColor = AppColors.mintGreen
        ) {
            Box(
                modifier = Modifier.padding(4.dp)
            ) {
                // The icon fills the button minus the 4 dp inner padding.
                Icon(
                    painter = AppIcons.get(
                        "close.svg"
                    ),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = "close button",
                    tint = AppColors.tundora
                )
            }
        }
        // The panel is aligned to the bottom, and its height callback feeds selectedIndex, which
        // drives the map's bottom padding above.
        WalkControlView(
            walkState = data,
            walkDogSelectionListener = activeWalkCardCallback,
            onIndexChanged = {
                selectedIndex = it
            },
            onWalkClick = onWalkClick,
            modifier = Modifier
                .align(Alignment.BottomCenter)
        )
    }
}
