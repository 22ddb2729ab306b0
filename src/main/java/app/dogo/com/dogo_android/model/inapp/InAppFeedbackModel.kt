/*
 * Carries one in-app feedback submission and flattens it into a string-keyed map, leaving out
 * every entry whose value is null.
 */
package app.dogo.com.dogo_android.model.inapp

import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras

/**
 * Model for in-app feedback submission.
 */
data class InAppFeedbackModel(
    val userId: String,
    val dogId: String,
    val campaignId: String,
    val campaignName: String,
    val score: Int,
    val comment: String,
    val locale: String,
    val timestamp: Long = System.currentTimeMillis(),
    val appVersion: String = "10.49.0",
    val platform: String = "android",
    val extra: InAppFeedbackExtras?,
) {

    fun toMap(): Map<String, Any> {

        // A score of zero or below becomes null and is dropped from the map, so score 0 gives no
        // "score" key while 4 gives 4.
        val validScore = if(score > 0) score else null
        // Extras are nested as their own map; a null extra drops the key.
        val extra = extra?.toMap()

        return mapOf(
            "userId" to userId,
            "dogId" to dogId,
            "campaignId" to campaignId,
            "campaignName" to campaignName,
            "score" to validScore,
            "comment" to comment,
            "locale" to locale,
            "timestamp" to timestamp,
            "appVersion" to appVersion,
            "platform" to platform,
            "extra" to extra,
        ).filterValues { it != null }
            .mapValues { it.value as Any }
    }
}
