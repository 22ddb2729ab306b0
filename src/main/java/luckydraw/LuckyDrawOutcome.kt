package luckydraw

import animations.AnimationType
import app.dogo.com.dogo_android.subscription.DogoSkuDetails

/**
 * A configured lucky wheel outcome joined with the store product it discounts.
 */
data class LuckyDrawOutcome(
    val id: String,
    val type: String,
    val productId: String,
    val discountTextKey: String,
    val skuDetails: DogoSkuDetails,
) {
    /** The prize: the money saved for a "saveMoney" outcome, else the discount percentage. */
    val prizeText: String
        get() = if (type == TYPE_SAVE_MONEY) skuDetails.formattedSavings else "${skuDetails.discountPercent}%"

    /** Key of the prize description, filled with [descriptionArgument]. */
    val descriptionText: String
        get() = discountTextKey

    val descriptionArgument: String
        get() = skuDetails.formattedPrice

    /** The wheel's final animation for this outcome, in English or the default language. */
    fun getLottieSpec(isEnglish: Boolean): AnimationType = when (type) {
        TYPE_SAVE_MONEY -> if (isEnglish) AnimationType.DollarEn else AnimationType.Dollar
        TYPE_DISCOUNT -> if (isEnglish) AnimationType.DiscountEn else AnimationType.Discount
        else -> if (isEnglish) AnimationType.PrizeEn else AnimationType.Prize
    }

    companion object {
        private const val TYPE_DISCOUNT = "discount"
        private const val TYPE_SAVE_MONEY = "saveMoney"
    }
}
/root/.pyenv/libexec/pyenv-hooks: line 24: enable: cannot open shared object /root/.pyenv/libexec/pyenv-realpath.dylib: /root/.pyenv/libexec/pyenv-realpath.dylib: cannot open shared object file: No such file or directory
