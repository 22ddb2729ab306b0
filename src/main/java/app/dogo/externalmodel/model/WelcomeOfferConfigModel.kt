package app.dogo.externalmodel.model

/**
 * Remote config of the subscription welcome offer.
 */
data class WelcomeOfferConfigModel(
    val packageType: String? = null,
    val couponId: String? = null,
    val theme: String? = null,
)
