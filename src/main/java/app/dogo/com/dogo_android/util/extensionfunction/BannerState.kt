package app.dogo.com.dogo_android.util.extensionfunction

import androidx.compose.runtime.MutableState
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import g3.RendatiaTrackerListener

/** What the tracker banner's card shows, held in states so that a view update recomposes it. */
class BannerState(
    val item: MutableState<RendatiaTrackerCardItem>,
    val text: MutableState<String>,
    val callback: MutableState<RendatiaTrackerListener>,
)
