package app.dogo.com.dogo_android.util.extensionfunction

import androidx.compose.runtime.MutableState
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import g3.RendatiaTrackerListener

/**
 * Three separate Compose states, so each can be replaced on its own.
 */
data class LogTrackerState(
    val itemState: MutableState<RendatiaTrackerCardItem>,
    val timeLeftState: MutableState<String>,
    val callbackState: MutableState<RendatiaTrackerListener>,
)
