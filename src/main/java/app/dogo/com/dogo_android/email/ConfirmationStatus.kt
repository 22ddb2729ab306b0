/*
 * Lists the two confirmation outcomes, each paired with its tracking string.
 */
package app.dogo.com.dogo_android.email

enum class ConfirmationStatus(val trackingName: String) {
    FAILED("failed"), PENDING("pending")
}
