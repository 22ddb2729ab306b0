/*
 * Holds one fixed win-back welcome-offer preset that uses the annual style value, and returns the
 * same list instance on every call.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle

/**
 * Hardcoded win-back offer presets.
 */
object WinBackOffers {
    private val winBackOffers: List<DebugMenuState.SubscriptionsData.WelcomeOfferPreset> = listOf(
        DebugMenuState.SubscriptionsData.WelcomeOfferPreset(
            label = "Win-back",
            couponId = "WinBackFreeTrialEU",
            styleValue = WelcomeOfferStyle.ANNUAL.value
        )
    )

    fun getWinBackOffers(): List<DebugMenuState.SubscriptionsData.WelcomeOfferPreset> = winBackOffers
}
