package app.dogo.com.dogo_android.enums

/**
 * The period a plan's price is shown per; the entries of [Period].
 */
typealias PricePerPeriodType = Period
