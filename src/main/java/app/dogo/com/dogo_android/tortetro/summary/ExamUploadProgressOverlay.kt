/*
 * Draws a blocking progress overlay for the trainer-feedback upload, driven only by the
 * UploadState passed in. A tap-swallowing scrim holds a title and one body chosen by the state:
 * Uploading hands its percentage to UploadProgress, and Finalizing shows an icon. Nothing here
 * holds state, so the caller must recompose with a new UploadState to advance the overlay.
 */
package app.dogo.com.dogo_android.tortetro.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes
import resources.ResourceIds
import theme.dimensions

/**
 * Full-screen overlay showing the upload progress. Draws nothing while the state is
 * [UploadState.Idle].
 */
@Composable
fun ExamUploadProgressOverlay(state: UploadState, modifier: Modifier = Modifier) {
    if (state is UploadState.Idle) return

    // The scrim background comes before the padding, so it covers the whole screen while only the
    // children are inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.scrim)
            // Consume taps so the content underneath does not react to them.
            .pointerInput(Unit) { detectTapGestures(onTap = {}) }
            .padding(MaterialTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uploading and Finalizing share this title; only the content below it changes.
        Text(
            text = stringResource(ResourceIds.uploadOverlayTitle),
            color = AppColors.white,
            style = MaterialTheme.typography.headlineSmall,
        )

        // Idle cannot get here after the early return. Its branch only keeps the when over the
        // sealed class exhaustive.
        when (state) {
            is UploadState.Uploading -> UploadProgress(percent = state.percentComplete)
            is UploadState.Finalizing -> {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services read only the title.
                Icon(
                    painter = painterResource(DrawableRes.uploadFinalizingIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = MaterialTheme.dimensions.itemSpacing)
                        .size(MaterialTheme.dimensions.iconSize),
                    tint = AppColors.white,
                )
            }
            is UploadState.Idle -> Unit
        }
    }
}

/**
 * Emits the bar and label directly into the caller's Column, so they stack under the title.
 */
@Composable
private fun UploadProgress(percent: Int) {
    // Float division maps the 0..100 percentage onto the indicator's 0..1 range, so 42 becomes
    // 0.42f.
    LinearProgressIndicator(
        progress = { percent / 100f },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.dimensions.itemSpacing),
        color = AppColors.white,
        trackColor = AppColors.mistBlue,
    )

    Text(
        text = "$percent%",
        modifier = Modifier.padding(top = MaterialTheme.dimensions.itemSpacing),
        color = AppColors.white,
        style = MaterialTheme.typography.titleMedium,
    )
}
