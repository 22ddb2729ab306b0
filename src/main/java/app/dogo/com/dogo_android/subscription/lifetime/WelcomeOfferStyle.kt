/*
 * Each style has two keys: value, which from matches when reading config, and style, which
 * forStyle matches. Both lookups return null for unknown strings.
 */
package app.dogo.com.dogo_android.subscription.lifetime

import com.revenuecat.purchases.PackageType

enum class WelcomeOfferStyle(val value: String, val style: String) {
    LIFETIME(value = "lifetime", style = "welcome_lifetime"),
    BLACK(value = "black", style = "black"),
    ANNUAL(value = "annual", style = "welcome_annual");

    fun getPackageType(): PackageType? {
        return when (this) {
            LIFETIME -> PackageType.LIFETIME
            ANNUAL -> PackageType.ANNUAL
            // BLACK has no package type, so callers get null.
            BLACK -> null
        }
    }

    companion object {
        fun forStyle(style: String): WelcomeOfferStyle? {
            return WelcomeOfferStyle.entries.find { it.style == style }
        }

        fun from(value: String): WelcomeOfferStyle? {
            return WelcomeOfferStyle.entries.find { it.value == value }
        }
    }
}
