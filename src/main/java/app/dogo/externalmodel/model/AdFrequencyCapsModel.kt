/*
 * Holds optional ad limits per session and per day, plus a post-dismiss cooldown; every field
 * defaults to null.
 */
package app.dogo.externalmodel.model

data class AdFrequencyCapsModel(
    val max_ads_per_session: Int? = null,
    val max_ads_per_day: Int? = null,
    val post_dismiss_cooldown_s: Long? = null,
    val max_rewarded_per_day: Int? = null,
)
