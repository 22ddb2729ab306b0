/*
 * A single lucky-wheel outcome read from JSON, which names its product and the text key for its
 * discount label.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.model

import com.squareup.moshi.Json

data class LuckyWheelOutcome(
  val id: String,
  val type: String,
  @Json(name = "productId") val productId: String,
  @Json(name = "discount_text_key") val discountTextKey: String,
)
