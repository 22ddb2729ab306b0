package app.dogo.com.dogo_android.feature.subscription.removeads.domain

/**
 * The remove-ads offer shown after a locked-content sheet closes, with the product's store price.
 */
data class RemoveAdsOffer(val formattedPrice: String)
