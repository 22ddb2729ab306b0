/*
 * Footnote kinds that footnoteVariant selects and footnoteText renders as strings.
 */
package app.dogo.com.dogo_android.subscription.compose

enum class FootnoteVariant {
    LIFETIME,
    WELCOME_OFFER_DISCOUNT,
    INSTALMENT_WITH_TRIAL,
    INSTALMENT,
    FREE_TRIAL,
    PRICE_PER_DURATION,
}
