/*
 * Maps the model's theme string to a known theme; a null model, a null theme or an unknown string
 * yields null.
 */
package app.dogo.com.dogo_android.subscription.lifetime

import app.dogo.externalmodel.model.WelcomeOfferConfigModel

enum class WelcomeOfferTheme(val value: String) {
    BLACK_FRIDAY_2026(value = "black_friday_2026");

    companion object {
        fun from(model: WelcomeOfferConfigModel?): WelcomeOfferTheme? {
            return WelcomeOfferTheme.entries.find { it.value == model?.theme }
        }
    }
}
