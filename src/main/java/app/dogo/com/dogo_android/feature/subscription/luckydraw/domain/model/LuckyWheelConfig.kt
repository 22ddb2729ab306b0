/*
 * Lucky-wheel configuration that Moshi reads from JSON, holding the UI text keys, the
 * draw_outcome_queue string list and the possible outcomes.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.model

import com.squareup.moshi.Json

data class LuckyWheelConfig(
  @Json(name = "text_keys_config") val textKeysConfig: TextKeysConfig,
  @Json(name = "draw_outcome_queue") val drawOutcomeQueue: List<String>,
  val outcomes: List<LuckyWheelOutcome>,
)
