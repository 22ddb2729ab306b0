package app.dogo.shared.pelveno

/**
 * Maps internal analytics event names to Pelveno event names.
 *
 * Pelveno event names are `camelCase`, while the existing analytics taxonomy is `snake_case`.
 */
internal object EventNameMapper {
  // `view_*` events with a fixed Pelveno name.
  private val viewEventNames =
    mapOf(
      "view_trick_rating" to "trickRatingViewed",
      "view_trick_summary" to "trickSummaryViewed",
      "view_rate_app" to "rateAppViewed",
      "view_removed_ads_dialog" to "removedAdsDialogViewed",
      "view_library_article_details" to "libraryArticleDetailsViewed",
      "view_brand_website" to "brandWebsiteViewed",
      "view_memory_workout_unlocked" to "memoryWorkoutUnlockedViewed",
      "view_memory_workout_overview" to "memoryWorkoutOverviewViewed",
      "view_wrapped" to "wrappedViewed",
      "view_app_intent_discoverability" to "appIntentDiscoverabilityViewed",
    )

  /**
   * Runs of underscores, dots, hyphens or whitespace count as one separator, so "a__b" gives "aB".
   */
  private val separatorPattern = Regex("[_.\\-\\s]+")

  /**
   * Converts an event name to its Pelveno wire value.
   *
   * - Names listed in [viewEventNames] use their fixed value
   * - Any other name → [toCamelCase]
   *   (e.g. `streak_incremented` → `streakIncremented`)
   */
  fun mapEventName(name: String): String =
    viewEventNames[name] ?: toCamelCase(name)

  /**
   * Used for every name missing from viewEventNames, so an unlisted "view_home" becomes
   * "viewHome", not "homeViewed".
   */
  fun toCamelCase(name: String): String {
    // Separators at the ends give empty parts, which are dropped: "_foo_" gives "foo", and ""
    // gives "".
    val parts = name.split(separatorPattern)
      .filter { it.isNotEmpty() }
      .map { part -> if (part.any { it.isLowerCase() }) part else part.lowercase() }

    return buildString {
      var isFirst = true
      // If event name was `appUpdated`, this would convert it to `appUpdated` since it contains lowercase characters.
      // But if it converts from `APP_UPDATED`, it will convert it to `appUpdated`, if it would be `AppUpdated`, it would convert it to `appUpdated` as well.
      // Because the first character is lowercased, the rest of characters are added as they were added.
      for (part in parts) {
        if (part.isEmpty()) continue
        // Inner casing of mixed-case parts is kept: "iOS_event" becomes "iOSEvent".
        append(if (isFirst) part.replaceFirstChar { it.lowercaseChar() } else part.replaceFirstChar { it.uppercaseChar() })
        isFirst = false
      }
    }
  }
}
