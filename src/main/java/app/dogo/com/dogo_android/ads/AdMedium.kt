package app.dogo.com.dogo_android.ads

/**
 * resolveConfig filters remote ad units by these formats.
 */
internal enum class AdMedium(val supportedFormats: List<AdConfig2.AdType>) {
    FULL_SCREEN(listOf(AdConfig2.AdType.REWARDED, AdConfig2.AdType.INTERSTITIAL)),
    BANNER(listOf(AdConfig2.AdType.BANNER)),
}
