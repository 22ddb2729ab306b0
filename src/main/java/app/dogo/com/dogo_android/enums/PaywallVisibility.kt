/*
 * Three paywall states: not shown, shown as premium, or shown as free.
 */
package app.dogo.com.dogo_android.enums

enum class PaywallVisibility {
    NOT_SHOW,
    SHOW_PREMIUM,
    SHOW_FREE;

    companion object
}
