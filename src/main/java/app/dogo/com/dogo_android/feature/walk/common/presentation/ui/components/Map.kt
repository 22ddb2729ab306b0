/*
 * Draws walk routes on a Google Map and can capture a bitmap of the map. Routes are drawn as
 * polylines only while the route state is Active; any other state shows a bare map. A local
 * isMapLoaded flag is set in the map's load callback before the caller's onMapLoaded runs. That
 * flag gates the snapshot, so a capture is taken only after loading and only when
 * isSnapshotEnabled is true.
 */
package app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Polyline
import kotlinx.coroutines.delay
import app.walk.route.WalkCoordinate
import app.walk.route.WalkRouteState

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun WalkMap(
    mapViewData: WalkRouteState,
    uiSettings: MapUiSettings,
    properties: MapProperties,
    cameraPositionState: CameraPositionState,
    modifier: Modifier = Modifier,
    isSnapshotEnabled: Boolean = false,
    onMyLocationButtonClick: () -> Boolean = { false },
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onMapLoaded: () -> Unit,
    onSnapshotReady: (Bitmap?) -> Unit = {}
) {
    // Kept with remember, so it survives recomposition but starts again at false if WalkMap leaves
    // and re-enters the composition.
    var isMapLoaded by remember { mutableStateOf(false) }
    
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = properties,
        uiSettings = uiSettings,
        onMapLoaded = {
            isMapLoaded = true
            onMapLoaded()
        },
        onMyLocationButtonClick = onMyLocationButtonClick,
        contentPadding = contentPadding
    ) { 
        // Render walk routes if we have active route data
        if (mapViewData is WalkRouteState.Active) {
            // Each route becomes a separate polyline, so separate routes are never joined to each
            // other; points are converted with the toLatLng extension below.
            mapViewData.routes.forEach { route ->
                Polyline(
                    points = route.coordinates.map { it.toLatLng() },
                    color = AppColors.forestGreen,
                    pattern = if (route.isDashed) {
                        // A dashed route alternates 20-pixel dashes with 20-pixel gaps, and a null
                        // pattern draws a solid line.
                        listOf(Dash(20f), Gap(20f))
                    } else null
                )
            }
        }
        
        // Take a snapshot once the map has loaded, if enabled
        if (isMapLoaded && isSnapshotEnabled) {
            // Snapshot after a short delay
            MapEffect { map ->
                delay(500)
                // This runs after the 500 ms wait, and the callback may receive a null bitmap,
                // which is passed to onSnapshotReady unchanged.
                map.snapshot { bitmap ->
                    onSnapshotReady(bitmap)
                }
            }
        }
    }
}

// Extension function to convert WalkCoordinate to LatLng
fun WalkCoordinate.toLatLng(): LatLng = LatLng(latitude, longitude)
