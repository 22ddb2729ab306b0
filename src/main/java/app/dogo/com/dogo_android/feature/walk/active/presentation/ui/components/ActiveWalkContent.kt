/*
 * Draws the walk in progress from a nullable view state and a save result, and sends every user
 * action to one callbacks object. Finishing takes two steps: the finish tap only flips a local
 * flag that turns on the map snapshot, and the map then hands its bitmap to
 * callbacks.onMapSnapshot. That same flag, or a non-null finishResult, turns off the finish button
 * and the add-image control.
 */
package app.dogo.com.dogo_android.feature.walk.active.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.ActiveWalkCallbacks
import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarTracking
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSaveResults
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.Metrics
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkFinishButton
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkMap
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkPauseButton
import app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components.WalkResumeButton
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * The walk in progress: the route map, duration and distance, pause/resume and finish, the
 * walk's photos and notes. While [state] is null (no session or no location yet) a progress
 * indicator shows; once [finishResult] is set the walk is saved and the buttons are off.
 */
@Composable
fun ActiveWalkContent(
    state: ActiveWalkViewData?,
    finishResult: WalkSaveResults?,
    callbacks: ActiveWalkCallbacks,
) {
    // Returning early means the remembered snapshot flag and camera state below exist only once
    // data is present; if state turns null again, both leave the composition and start fresh
    // later.
    if (state == null) {
        Column(modifier = Modifier.fillMaxSize().padding(24.dp)) { CircularProgressIndicator() }
        return
    }
    // The finish tap turns the snapshot on; the map hands the bitmap back once loaded.
    var snapshotRequested by remember { mutableStateOf(false) }
    // Remembered so the map keeps its camera across recompositions, such as each metrics update.
    val cameraPositionState = rememberCameraPositionState()
    Column(modifier = Modifier.fillMaxSize()) {
        WalkMap(
            mapViewData = state.map,
            uiSettings = MapUiSettings(),
            properties = MapProperties(isMyLocationEnabled = true),
            cameraPositionState = cameraPositionState,
            modifier = Modifier.fillMaxWidth().height(280.dp),
            isSnapshotEnabled = snapshotRequested,
            onMapLoaded = {},
            onSnapshotReady = { bitmap -> callbacks.onMapSnapshot(bitmap) },
        )
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Metrics(data = state.metrics)
            // True from the finish tap on, before any result arrives: with finishResult still
            // null, a finish tap already makes saving true, so a second tap can't request another
            // snapshot.
            val saving = snapshotRequested || finishResult != null
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // An ongoing walk (Untracked) can be paused; a paused one resumed.
                if (state.status == SnackbarTracking.Untracked) {
                    WalkPauseButton(onPause = callbacks::onPause)
                } else {
                    WalkResumeButton(buttonStyle = ButtonStyle.PRIMARY, onResume = callbacks::onResume)
                }
                // The tap calls no callback itself; the only way onward is the snapshot bitmap the
                // map passes to onMapSnapshot.
                WalkFinishButton(enabled = !saving, onFinish = { snapshotRequested = true })
            }
            // One text row per attachment, labelled with its local id; a tap hands that image to
            // onSave.
            state.logs.imageAttachments.forEach { image ->
                Text(
                    text = image.localId,
                    modifier = Modifier.clickable { callbacks.onSave(image) },
                )
            }
            Text(text = "+", modifier = Modifier.clickable(enabled = !saving) { callbacks.onAddImage() })
            // The field shows only state.logs.notes, so typed text appears once onNotesChanged
            // leads to a new state.
            OutlinedTextField(
                value = state.logs.notes,
                onValueChange = callbacks::onNotesChanged,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
