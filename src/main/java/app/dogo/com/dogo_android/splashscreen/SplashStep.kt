/*
 * Lists the splash start-up steps, each with a log id, a performance trace name and a timeout in
 * milliseconds that the step runners pass to withTimeout.
 */
package app.dogo.com.dogo_android.splashscreen

internal enum class SplashStep(
        val stepId: String,
        val traceId: String,
        val timeoutMs: Long
) {
    /**
     * Timeouts range from 5,000 to 15,000 ms, and only RefreshRemoteConfig gets 15,000.
     */
    VerifyAuthIntegrity("verifyAuthUserIntegrity", "splash_verifyAuthUserIntegrity", 10_000),
    RefreshRemoteConfig("refreshRemoteConfig", "splash_refreshRemoteConfig", 15_000),
    SyncUserData("syncUserData", "splash_fetchUserData", 10_000),
    IsDogPremium("isDogPremium", "splash_isDogPremium", 5_000),
    DeferredLink(
            "getDeferredUriAndTrackAppOpen",
            "splash_getDeferredUriAndTrackAppOpen",
            8_000
    ),

    // App Update check
    CheckForAppUpdates("checkForAppUpdates", "splash_checkForAppUpdates", 5_000),
    WelcomeCouponLaunchCheck("welcomeCouponLaunchCheck", "splash_welcomeCouponLaunchCheck", 5_000)
}
