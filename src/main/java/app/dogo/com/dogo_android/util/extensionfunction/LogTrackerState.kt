/*
 * Groups a tracker card item, optional title and optional listener as Compose MutableState
 * holders, so readers observe each change.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import androidx.compose.runtime.MutableState
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import g3.RendatiaTrackerListener

data class LogTrackerState(
    val item: MutableState<RendatiaTrackerCardItem>,
    val title: MutableState<String?>,
    val listener: MutableState<RendatiaTrackerListener?>,
)
