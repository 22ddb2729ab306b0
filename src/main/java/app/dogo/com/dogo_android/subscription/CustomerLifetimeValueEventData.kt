/*
 * Pairs two lifetime-value amounts, each with its own currency.
 */
package app.dogo.com.dogo_android.subscription

data class CustomerLifetimeValueEventData(
    val purchaseV2: EventValue,
    val purchaseV3: EventValue
) {
    data class EventValue(
        val value: Double,
        val currency: String
    )
}
