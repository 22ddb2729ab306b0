package app.dogo.com.dogo_android.feature.walk.common.domain

/**
 * Collects the speeds that the walk tracker measures between consecutive coordinates of the open
 * interval and hands them to [WalkingSpeedSnackbarInteractor], which decides on the too-fast
 * snackbar. Shared (one instance) between the tracker service and the walk screens.
 */
class WalkDomainRepository(
    private val walkingSpeedSnackbarInteractor: WalkingSpeedSnackbarInteractor,
) {
    private data class SpeedSample(val kph: Double, val fromMs: Long, val toMs: Long)

    private val pending = mutableListOf<SpeedSample>()

    /** A new interval began (or the open one ended): speeds of the earlier one are dropped. */
    @Synchronized
    fun resetSegment() {
        pending.clear()
    }

    @Synchronized
    fun recordSpeed(kph: Double, fromMs: Long, toMs: Long) {
        pending += SpeedSample(kph, fromMs, toMs)
    }

    /** Passes the recorded speeds on in order, then hides the snackbar if speeds went stale. */
    @Synchronized
    fun flush() {
        pending.forEach { walkingSpeedSnackbarInteractor.onSpeedUpdate(it.kph, it.fromMs, it.toMs) }
        pending.clear()
        walkingSpeedSnackbarInteractor.hideIfStale()
    }
}
