package app.walk.route

/**
 * Represents the possible state of the walk route.
 * State might have more properties than exterior - routes for example are hidden behind "Active" subclass.
 */
sealed class WalkRouteState {
    /**
     * Every state carries the current location, so callers can read it without first checking
     * which state is active.
     */
    abstract val currentLocation: WalkViewDataCoordinate

    data class Inactive(override val currentLocation: WalkViewDataCoordinate) : WalkRouteState()

    data class Active(
        override val currentLocation: WalkViewDataCoordinate,
        val routes: List<Route>,
    ) : WalkRouteState() {
        /**
         * isDashed applies to the whole route, not to single coordinates.
         */
        data class Route(val coordinates: List<WalkViewDataCoordinate>, val isDashed: Boolean)
    }
}
