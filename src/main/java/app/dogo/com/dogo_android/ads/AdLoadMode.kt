package app.dogo.com.dogo_android.ads

/**
 * Names the four load modes an ad can be in.
 */
enum class AdLoadMode {
    UNAVAILABLE,
    ON_DEMAND,
    AUTOMATIC,
    OPEN,
}
