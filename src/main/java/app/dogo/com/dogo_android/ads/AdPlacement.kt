package app.dogo.com.dogo_android.ads

/**
 * Lists where a sized ad can appear. AdWidthCalculator picks a width for each value.
 */
enum class AdPlacement {
    TRACKING_TAB,
}
