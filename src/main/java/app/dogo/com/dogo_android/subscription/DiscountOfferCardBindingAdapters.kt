/*
 * Decides whether a discount offer card is shown and fills its texts from a SKU and an optional
 * coupon. setupDiscountOfferCard makes one show-or-hide decision, applies the discount colors only
 * when showing, and sets the same visibility on four views. The private setupDiscountText puts the
 * percent into an offer format string and colors it, or logs a non-fatal exception when it cannot
 * find the percent. The price helper strikes through the original price when the SKU has a
 * discount, and @JvmStatic exposes each public function as a static method of the object.
 */
package app.dogo.com.dogo_android.subscription

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dogo.com.dogo_android.subscription.original.CouponWrapper
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.formatForDisplay
import app.dogo.com.dogo_android.util.extensionfunction.toDiscountInt
import app.dogo.databinding.LayoutSubscriptionSavingsBannerBinding
import resources.R

/**
 * Template for the logged exception message; the first %s receives the formatted offer text and
 * the second the percent text that could not be located.
 */
private const val illegalDiscountStringAnalyticsError =
    "Illegal discount string, offerText {%s} , discountText {%s} "

object DiscountOfferCardBindingAdapters {

    @JvmStatic
    fun View.setupDiscountOfferCard(
        skuDetails: DogoSkuDetails?,
        coupon: CouponWrapper?,
        discountTextView: TextView,
        savingsBanner: LayoutSubscriptionSavingsBannerBinding,
        savingBannerAnchor: View,
    ) {
        // A null coupon counts as inactive, so the card is hidden.
        val isDiscountActive = coupon?.isDiscountActive() == true
        // This is null when the coupon or its discount is missing; null is not 0, so an active
        // coupon without a discount value still shows the card.
        val discountPercentInt = coupon?.couponDiscount?.discount?.toDiscountInt()

        // Only the else branch yields true, and it also applies the discount text and colors, so
        // styling happens only when the card will be visible.
        val showDiscount = when {
            !isDiscountActive -> false
            discountPercentInt == 0 -> false
            else -> {
                // The SKU's own discount wins over the coupon's when it is set and non-zero
                val discountPercentValue =
                    skuDetails?.discountPercent?.takeUnless { it == 0 }?.toString()
                        ?: coupon?.couponDiscount?.discount
                // The coupon's own discountText wins; otherwise a SKU discountPercent of 30 gives
                // "30%", and 0 or null falls back to the coupon's raw discount string.
                val discountPercentFormatted = coupon?.discountText ?: "$discountPercentValue%"
                // This string is used as a format pattern, with the percent text substituted in
                // setupDiscountText.
                val discountText = coupon?.fullDiscountText ?: resources.getString(R.string.offer_discount_text)


                // The same color is passed on below as the span color for the percent.
                discountTextView.setTextColor(ContextCompat.getColor(context, R.color.discount_text))
                discountTextView.text =
                    setupDiscountText(
                        discountPercentFormatted,
                        discountText,
                        ContextCompat.getColor(context, R.color.discount_text)
                    )

                this.setBackgroundColor(ContextCompat.getColor(context, R.color.discount_card_background))
                savingsBanner.container.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.savings_banner_background))
                savingsBanner.priceText.setTextColor(ContextCompat.getColor(context, R.color.savings_banner_text))

                true
            }
        }

        // All four views get the same visibility, so the banner, its anchor, the card and the
        // discount text appear and disappear together.
        with(savingsBanner.root) {
            visibility = if (showDiscount) View.VISIBLE else View.GONE
        }
        savingBannerAnchor.visibility = if (showDiscount) View.VISIBLE else View.GONE
        visibility = if (showDiscount) View.VISIBLE else View.GONE
        discountTextView.visibility = if (showDiscount) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun TextView.setupDiscountOfferFreeTrialText(offerSku: DogoSkuDetails?) {
        if (offerSku == null) {
            visibility = View.GONE
            return
        }

        val freeTrialPeriodDays = offerSku.freeTrialPeriodDays
        // Zero or negative trial days hide the view; for 7 days the value is both the plural
        // quantity and the format argument.
        if (freeTrialPeriodDays > 0) {
            text = resources.getQuantityString(
                R.plurals.days_of_free,
                freeTrialPeriodDays,
                freeTrialPeriodDays
            )
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }


    @JvmStatic
    fun TextView.setupDiscountOfferPriceText(offerSku: DogoSkuDetails?) {
        if (offerSku == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        val priceDescription = offerSku.getPriceDescription(context).formatForDisplay()

        val formattedPrice: CharSequence =
            if (offerSku.discountPercent > 0) {
                // The text joins the description, the original price and the current price,
                // separated by spaces.
                val combinedPriceText =
                    "$priceDescription ${offerSku.originalFormattedPrice()} ${offerSku.formattedPrice}"
                // indexOf returns the first match from the start, so the strikethrough covers the
                // first place the original price string appears.
                val originalPriceStartIndex = combinedPriceText.indexOf(
                    offerSku.originalFormattedPrice(), startIndex = 0
                )
                val originalPriceLength = offerSku.originalFormattedPrice().length
                SpannableString(combinedPriceText).apply {
                    setSpan(
                        StrikethroughSpan(),
                        originalPriceStartIndex,
                        originalPriceStartIndex + originalPriceLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            } else {
                "$priceDescription ${offerSku.formattedPrice}"
            }

        text = formattedPrice
    }

    /**
     * Substitutes discountText into offerTextFormat and colors the last occurrence of discountText
     * in the result.
     */
    private fun setupDiscountText(
        discountText: String,
        offerTextFormat: String,
        discountColor: Int
    ): Spannable {
        val offerText = String.format(offerTextFormat, discountText)
        val spannableString = SpannableString(offerText)
        // For example, "Save %s today" with "30%" gives "Save 30% today", so the span runs from
        // index 5 to index 8.
        val discountStartIndex = offerText.lastIndexOf(discountText)
        val discountEndIndex = discountStartIndex + discountText.length

        // A missing match gives -1 and fails the first check; an empty discountText makes start
        // equal end and fails the third.
        if (discountStartIndex >= 0 &&
            discountEndIndex > 0 &&
            discountStartIndex < discountEndIndex
        ) {
            spannableString.setSpan(
                ForegroundColorSpan(discountColor),
                discountStartIndex,
                discountEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // When this branch runs, the text is still returned, only without the color span.
            AnalyticsTracker.logException(
                IllegalStateException(
                    String.format(
                        illegalDiscountStringAnalyticsError,
                        offerText,
                        discountText
                    )
                ),
                false
            )
        }

        return spannableString
    }

    @JvmStatic
    fun TextView.setupSavingText(offerSku: DogoSkuDetails?) {
        // A null SKU leaves the current text unchanged rather than hiding the view.
        if (offerSku != null) {
            // The savings amount is put on its own line inside the resource string, and one
            // leading space is added to the whole text.
            val savings = resources.getString(R.string.offer_screen_savings_text, "\n${offerSku.formattedSavings}")
            text = " $savings"
        }
    }
}
