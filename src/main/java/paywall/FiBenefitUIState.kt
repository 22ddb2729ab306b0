package paywall

import state.DataEvent

/**
 * UI state for the Paywall.
 */
data class FiBenefitUIState(
    val offer: DataEvent<FiOfferScreenData> = DataEvent.Loading,
    val isPurchaseInProgress: Boolean = false,
    val completedPurchase: FiCompletedPurchase? = null,
)
