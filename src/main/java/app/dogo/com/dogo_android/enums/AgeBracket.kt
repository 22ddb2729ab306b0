/*
 * Age brackets pairing a tracking string with a representative month count.
 */
package app.dogo.com.dogo_android.enums

enum class AgeBracket(val trackingValue: String, val monthValue: Int) {
    UNDER_THREE_MONTHS("-3", 2),
    THREE_MONTHS("3", 3),
    FOUR_MONTHS("4", 4),
    FIVE_MONTHS("+5", 5),
}
