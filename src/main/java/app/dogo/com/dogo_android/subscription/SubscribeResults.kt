package app.dogo.com.dogo_android.subscription

/**
 * What the subscription screen returned to its caller: true only when a purchase completed.
 */
data class SubscribeResults(val isSubscribed: Boolean)
