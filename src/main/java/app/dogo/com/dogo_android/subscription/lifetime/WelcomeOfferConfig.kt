/*
 * Turns the external welcome-offer model into a config only when it has a coupon id and a package
 * type that matches a WelcomeOfferStyle value. Otherwise it reports an IllegalArgumentException to
 * analytics and returns null. isWelcomeStyle separately checks a string against the style keys.
 */
package app.dogo.com.dogo_android.subscription.lifetime

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.WelcomeOfferConfigModel

data class WelcomeOfferConfig(
    val configType: WelcomeOfferStyle,
    val couponId: String,
) {
    companion object {

        fun from(model: WelcomeOfferConfigModel?): WelcomeOfferConfig? {
            val packageStyle =
                model?.packageType?.let(WelcomeOfferStyle::from)
            val couponId = model?.couponId

            return if (packageStyle == null || couponId == null) {
                AnalyticsTracker.trackError(
                    IllegalArgumentException(
                        "Invalid config data, couponId: ${model?.couponId}, packageType: ${model?.packageType}",
                    ),
                )
                null
            } else {
                WelcomeOfferConfig(configType = packageStyle, couponId = couponId)
            }
        }

        /**
         * Compares against style keys, not values, so "black" passes but "lifetime" fails.
         */
        fun isWelcomeStyle(style: String): Boolean {
            return WelcomeOfferStyle.entries.any { it.style == style }
        }
    }
}
