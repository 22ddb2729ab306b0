/*
 * Pairs a walk route state with view data: an active route always carries a card, while an
 * inactive route carries none.
 */
package app.dogo.com.dogo_android.feature.walk.common.domain

import app.walk.route.WalkRouteState

sealed class WalkMapState {
    /** Base map state. */
    abstract val map: WalkRouteState

    data class Active(
        override val map: WalkRouteState.Active,
        val card: WalkCardViewData,
    ) : WalkMapState()

    data class Inactive(
        override val map: WalkRouteState.Inactive,
    ) : WalkMapState()
}
