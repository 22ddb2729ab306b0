/*
 * Ties each ad medium to the ad types it accepts. AdConfigResolver filters configured ad units by
 * this list.
 */
package app.dogo.com.dogo_android.ads

enum class AdMedium(val supportedFormats: List<AdConfig.AdType>) {
    FULL_SCREEN(listOf(AdConfig.AdType.REWARDED, AdConfig.AdType.INTERSTITIAL)),
    BANNER(listOf(AdConfig.AdType.BANNER)),
}
