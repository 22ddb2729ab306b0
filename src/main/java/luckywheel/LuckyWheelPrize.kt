/*
 * Maps each wheel prize to its type string and to an animation, picking an English or a default
 * variant.
 */
package luckywheel

import animations.AnimationType as AnimationSpec

enum class LuckyWheelPrize(
    val type: String,
) {
    PRESENT("present"),
    SAVE_MONEY("saveMoney"),
    DISCOUNT("discount"),
    ;

    fun getLottieSpec(isEnglish: Boolean): AnimationSpec =
        when (this) {
            PRESENT -> if (isEnglish) AnimationSpec.PrizeEn else AnimationSpec.Prize
            SAVE_MONEY -> if (isEnglish) AnimationSpec.DollarEn else AnimationSpec.Dollar
            DISCOUNT -> if (isEnglish) AnimationSpec.DiscountEn else AnimationSpec.Discount
        }

    companion object {
        /**
         * An unknown type string falls back to DISCOUNT, so fromType("bonus") returns DISCOUNT
         * rather than throwing.
         */
        fun fromType(type: String): LuckyWheelPrize =
            entries.find {
                it.type == type
            } ?: DISCOUNT
    }
}
