package settings

/** How long locally kept SDK records stay current. */
object TimeoutSettings {
    private const val OUTDATED_THRESHOLD_MILLIS: Long = 24L * 60L * 60L * 1000L

    fun outdatedThresholdMillis(): Long = OUTDATED_THRESHOLD_MILLIS
}
