/*
 * Maps a tag string to its timer type; null or unmatched tags yield NONE.
 */
package app.dogo.com.dogo_android.subscription

enum class FakeDiscountTimerType(val tagId: String) {
    NONE("none"),
    MINUTE_5("5_minutes");

    companion object {
        fun from(tag: String?): FakeDiscountTimerType {
            return entries.firstOrNull { it.tagId == tag } ?: NONE
        }
    }
}
