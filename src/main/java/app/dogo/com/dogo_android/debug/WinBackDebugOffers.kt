/*
 * Supplies a one-item list of win-back offers for the QA debug menu, with the plan taken from the
 * annual welcome offer style.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle

/**
 * Predefined win-back offer sets for the QA debug menu.
 */
object WinBackDebugOffers {

    private val winBackOffers = listOf(
        DebugMenuState.Offers.WinBackOffer(
            label = "Win-back",
            offerIdentifier = "WinBackFreeTrialEU",
            planId = WelcomeOfferStyle.ANNUAL.value
        )
    )

    fun getWinBackOffers(): List<DebugMenuState.Offers.WinBackOffer> = winBackOffers
}
