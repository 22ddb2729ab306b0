/*
 * Fixed age choices, each pairing a tracking string with the month count used as the dog's age.
 */
package app.dogo.com.dogo_android.enums

enum class DogAgeBracket(val trackingValue: String, val monthValue: Int) {
    UNDER_THREE_MONTHS(trackingValue = "-3", monthValue = 2),
    THREE_MONTHS(trackingValue = "3", monthValue = 3),
    FOUR_MONTHS(trackingValue = "4", monthValue = 4),
    FIVE_MONTHS(trackingValue = "+5", monthValue = 5),
}
