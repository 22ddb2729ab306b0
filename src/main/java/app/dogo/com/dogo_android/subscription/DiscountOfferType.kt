/*
 * Maps a coupon style tag to its seasonal offer type, or NONE when no tag matches.
 */
package app.dogo.com.dogo_android.subscription

enum class DiscountOfferType(val tagId: String) {
    BLACK_FRIDAY("black"),
    CHRISTMAS("xmas"),
    NEW_YEAR("ny"),
    NONE("default");

    companion object {
        fun from(couponStyle: String) = values().firstOrNull { it.tagId == couponStyle } ?: NONE
    }
}
