// Stand-in for maps-compose (com.google.maps.android:maps-compose, which needs the unserved play-services-maps).
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import kotlinx.coroutines.CoroutineScope

// No map renderer here, so the map is a plain placeholder area; the camera state still follows the calls made on it.
@RequiresOptIn
annotation class MapsComposeExperimentalApi

enum class CameraMoveStartedReason { NO_MOVEMENT_YET, GESTURE, API_ANIMATION }

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)) {
    var position: CameraPosition by mutableStateOf(position)
    var cameraMoveStartedReason: CameraMoveStartedReason by mutableStateOf(CameraMoveStartedReason.NO_MOVEMENT_YET)
        private set

    /** Moves the camera target at once; the zoom is kept. */
    suspend fun animate(update: CameraUpdate) {
        cameraMoveStartedReason = CameraMoveStartedReason.API_ANIMATION
        position = position.copy(target = update.target)
    }
}

@Composable
fun rememberCameraPositionState(): CameraPositionState = remember { CameraPositionState() }

data class MapProperties(val isMyLocationEnabled: Boolean = false)

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
)

/** A plain placeholder area in place of the map; it counts as loaded once shown. */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLoaded: () -> Unit = {},
    onMyLocationButtonClick: (() -> Boolean)? = null,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit = {},
) {
    Box(modifier.background(Color(0xFFCFE3C8)).padding(contentPadding)) {
        content()
    }
    LaunchedEffect(Unit) { onMapLoaded() }
}

/** Route lines are not drawn: there is no map to draw them on. */
@Composable
fun Polyline(points: List<LatLng>, color: Color = Color.Black, pattern: List<PatternItem>? = null) = Unit

@MapsComposeExperimentalApi
@Composable
fun MapEffect(block: suspend CoroutineScope.(GoogleMap) -> Unit) {
    LaunchedEffect(Unit) { block(GoogleMap()) }
}
