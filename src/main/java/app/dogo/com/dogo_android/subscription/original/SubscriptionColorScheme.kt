/*
 * Lists the two named colour schemes, DEFAULT and GRAY.
 */
package app.dogo.com.dogo_android.subscription.original

enum class SubscriptionColorScheme {
    DEFAULT, GRAY
}
