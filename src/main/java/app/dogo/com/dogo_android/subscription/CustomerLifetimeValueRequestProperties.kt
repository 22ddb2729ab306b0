/*
 * Purchase details sent for a lifetime-value lookup and stored as JSON. isRecovered and
 * attemptCount default to false and 0.
 */
package app.dogo.com.dogo_android.subscription

data class CustomerLifetimeValueRequestProperties(
  val viewSource: String,
  val skuId: String,
  val tierId: String,
  val price: Double,
  val currency: String,
  val freeTrial: Boolean,
  val nonSubscriptionPurchase: Boolean,
  val subscriptionDuration: String,
  val isResubscribe: Boolean,
  val isRecovered: Boolean = false,
  val attemptCount: Int = 0,
)
