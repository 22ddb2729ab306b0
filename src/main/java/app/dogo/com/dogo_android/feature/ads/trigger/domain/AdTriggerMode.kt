package app.dogo.com.dogo_android.feature.ads.trigger.domain

/**
 * How an ad is triggered. Unknown keys resolve to [CONTENT_GATED_AUTO].
 */
enum class AdTriggerMode(val key: String) {
    CONTENT_GATED_AUTO("content_gated_auto"),
    CONTENT_GATED_REWARDED("content_gated_rewarded"),
    COMPLETION_TRIGGERED("completion_triggered"),
    ;

    companion object {
        /**
         * A null or unrecognised key, including a case mismatch, resolves to CONTENT_GATED_AUTO.
         */
        fun fromKey(key: String?): AdTriggerMode =
            entries.firstOrNull { it.key == key } ?: CONTENT_GATED_AUTO
    }
}
