package app.dogo.com.dogo_android.feature.ads.trigger.domain

/**
 * Enumerates the reasons an ad may be suppressed at a trigger point.
 *
 * @param key The string value used as the suppression reason analytics parameter.
 */
enum class AdBlockReason(val key: String) {
    /**
     * Keys are sent as analytics values, so renaming one changes the reported data.
     */
    SESSION_CAP("session_cap"),
    DAILY_CAP("daily_cap"),
    POST_DISMISS_COOLDOWN("post_dismiss_cooldown"),
    WARMUP("warmup"),
    NOT_LOADED("not_loaded"),
    PROMPT_CONFLICT("prompt_conflict"),
    ABANDONED("abandoned"),
    /**
     * Only the rewarded check produces this reason.
     */
    REWARDED_DAILY_CAP("rewarded_daily_cap"),
}
