package app.dogo.com.dogo_android.ads

internal enum class AdLoadMode {
    UNAVAILABLE,
    ON_DEMAND,
    AUTOMATIC,
    OPEN,
}
