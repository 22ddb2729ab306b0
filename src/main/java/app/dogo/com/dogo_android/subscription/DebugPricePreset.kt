/*
 * Chooses a debug price preset by the label stored in preferences. activeOrNull returns a preset
 * only in debug builds and only when that preset is not OFF, so null means no override applies.
 */
package app.dogo.com.dogo_android.subscription

import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.PreferenceService

/**
 * Debug-only price presets: a currency override and a price multiplier, active only in debug builds.
 */
enum class DebugPricePreset(
  val label: String,
  val currencyCode: String?,
  val multiplier: Double,
) {
  /**
   * Labels must stay unique, because fromLabel returns the first entry whose label matches.
   */
  OFF("off", null, 1.0),

  USD("USD", "USD", 1.0),
  EUR("EUR", "EUR", 1.0),
  GBP("GBP", "GBP", 1.0),

  JPY_MARKET("JPY x150", "JPY", 150.0),
  KRW_MARKET("KRW x1300", "KRW", 1300.0),
  ISK_MARKET("ISK x140", "ISK", 140.0),

  /** Zero-decimal currency without multiplier. */
  JPY_RAW("JPY x1", "JPY", 1.0),

  HUF_MARKET("HUF x350", "HUF", 350.0),
  ;

  companion object {
    /**
     * A null or unknown label maps to OFF, so a stale stored label turns the override off.
     */
    fun fromLabel(label: String?): DebugPricePreset =
      values().firstOrNull { it.label == label } ?: OFF

    fun getLabels(): List<String> = values().map { it.label }

    fun activeOrNull(preferenceService: PreferenceService): DebugPricePreset? {
      val isDebug = App.isDebugBuild()
      if (!isDebug) return null
      // The stored label is looked up only after the debug check, so release builds never read it.
      val preset = fromLabel(preferenceService.getDebugPricePresetLabel())
      return if (preset == OFF) null else preset
    }
  }
}
