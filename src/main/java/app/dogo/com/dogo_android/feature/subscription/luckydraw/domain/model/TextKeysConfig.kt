/*
 * Text keys for the lucky-wheel UI, read from snake_case JSON fields whose Kotlin names differ;
 * for example, gift_button_text maps to giftFabKey.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.model

import com.squareup.moshi.Json

data class TextKeysConfig(
  @Json(name = "gift_button_text") val giftFabKey: String,
  @Json(name = "spin_wheel_header_text") val spinWheelHeaderKey: String,
  @Json(name = "spin_wheel_subheader_text") val spinWheelSubheaderKey: String,
)
