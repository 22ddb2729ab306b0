package app.dogo.com.dogo_android.util.extensionfunction

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

/** Marks where each step of the video starts on the player's time bar. */
@OptIn(UnstableApi::class)
fun PlayerView.setStartPosition(stepStartMs: List<Long>) {
    setExtraAdGroupMarkers(stepStartMs.toLongArray(), BooleanArray(stepStartMs.size))
}
