/*
 * Data-binding adapters style the subscription screen's seasonal offer card, savings banner,
 * free-trial line and price line from SKU details and a coupon. setupSeasonalOfferCard checks the
 * coupon. It takes colors from buildCardSetup by the coupon's season type and uses
 * setupSeasonalDiscountText to color the discount inside the offer sentence. It then shows or
 * hides the card, banner, anchor and discount text together. The price adapter strikes through the
 * original price only when the SKU has a positive discount percent. Each adapter leaves its view
 * unchanged or hidden when given a null SKU.
 */
package app.dogo.com.dogo_android.subscription

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.subscription.original.CouponWrapper
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.formatForDisplay
import app.dogo.com.dogo_android.util.extensionfunction.toDiscountInt
import app.dogo.databinding.LayoutSubscriptionSavingsBannerBinding

object SeasonalOfferBindingAdapters {

    /**
     * With a null SKU the text is left exactly as it was, not cleared or hidden.
     */
    @JvmStatic
    @BindingAdapter(value = ["subscription_screen_setup:saving_message"], requireAll = true)
    @SuppressLint("SetTextI18n")
    fun TextView.setupSavingText(offerSku: DogoSkuDetails?) {
        if (offerSku == null) {
            return
        }

        // The newline is passed as part of the format argument, so the savings amount always
        // renders on its own line after whatever precedes the placeholder.
        text = " " + resources.getString(
            R.string.savings_format,
            "\n"
                    + offerSku.formattedSavings
        )
    }

    /**
     * Stores color resource ids, not resolved colors; setupSeasonalOfferCard resolves each one
     * with ContextCompat.getColor against the card's context at bind time.
     */
    private data class CardSetup(
        @param:ColorRes @field:ColorRes val discountColorRes: Int,
        @param:ColorRes @field:ColorRes val textColorRes: Int,
        val cardBackgroundResource: BackgroundResource,
        @param:ColorRes @field:ColorRes val savingsTextColorRes: Int,
        @param:ColorRes @field:ColorRes val savingsBackgroundColorRes: Int
    ) {
        /**
         * A card background is either a color resource or a ready drawable; buildCardSetup only
         * ever produces ColorResource.
         */
        sealed class BackgroundResource {
            data class ColorResource(@param:ColorRes val resource: Int) : BackgroundResource()
            /**
             * A null drawable assigned to a view's background removes the background.
             */
            data class DrawableResource(val drawable: Drawable?) : BackgroundResource()
        }
    }

    /**
     * The when over the enum is exhaustive, so a new DiscountOfferType will not compile until it
     * gets a setup here. NONE reuses the new-year background and uses secondary for both discount
     * and body text.
     */
    private fun buildCardSetup(discountOfferType: DiscountOfferType): CardSetup {
        return when (discountOfferType) {
            // Black Friday is the only type with an accent discount on secondary body text; the
            // other seasons use the reverse.
            DiscountOfferType.BLACK_FRIDAY -> CardSetup(
                R.color.accent,
                R.color.secondary,
                CardSetup.BackgroundResource.ColorResource(
                    R.color.black_friday_background
                ),
                R.color.primary,
                R.color.accent
            )
            DiscountOfferType.NEW_YEAR -> CardSetup(
                R.color.secondary,
                R.color.accent,
                CardSetup.BackgroundResource.ColorResource(R.color.new_year_background),
                R.color.primary,
                R.color.accent
            )
            DiscountOfferType.CHRISTMAS -> CardSetup(
                R.color.secondary,
                R.color.accent,
                CardSetup.BackgroundResource.ColorResource(R.color.christmas_background),
                R.color.primary,
                R.color.accent
            )
            DiscountOfferType.NONE -> CardSetup(
                R.color.secondary,
                R.color.secondary,
                CardSetup.BackgroundResource.ColorResource(
                    R.color.new_year_background
                ),
                R.color.primary,
                R.color.accent
            )
        }
    }

    /**
     * Color resources are resolved through the view's context before applying; drawables are
     * assigned as they are.
     */
    private fun setBackgroundResource(
        view: View,
        backgroundResource: CardSetup.BackgroundResource
    ) {
        when (backgroundResource) {
            is CardSetup.BackgroundResource.ColorResource ->
                view.setBackgroundColor(
                    ContextCompat.getColor(view.context, backgroundResource.resource)
                )
            is CardSetup.BackgroundResource.DrawableResource ->
                view.background = backgroundResource.drawable
        }
    }

    /**
     * Formats fullDiscountText with discountText as its argument, then colors the last occurrence
     * of discountText. Example: "Get %s off" with "40%" gives "Get 40% off", start 4, end 7, so
     * only "40%" is colored.
     */
    private fun setupSeasonalDiscountText(
        discountText: String,
        fullDiscountText: String,
        @ColorInt discountColor: Int
    ): Spannable {
        val offerText = String.format(fullDiscountText, discountText)

        val spannable = SpannableString(offerText)
        val discountStartPosition = offerText.lastIndexOf(discountText)
        val discountEndPosition = discountStartPosition + discountText.length
        // A missing match gives start -1, and an empty discountText makes start equal end; either
        // way the text is returned uncolored after a report.
        if (discountStartPosition < 0 ||
            discountEndPosition <= 0 ||
            discountStartPosition >= discountEndPosition
        ) {
            // The exception is only reported, not thrown, so binding continues and the offer still
            // shows its plain text.
            AnalyticsTracker.reportException(IllegalStateException("Illegal discount string, offerText {$offerText} , discountText {$discountText} "), false)
        } else {
            spannable.setSpan(
                ForegroundColorSpan(discountColor),
                discountStartPosition,
                discountEndPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    /**
     * With requireAll, data binding calls this adapter only when all five attributes are set on
     * the view.
     */
    @JvmStatic
    @BindingAdapter(
        value = [
            "subscription_screen_setup:sku_details",
            "subscription_screen_setup:purchase_endowed_progresss_setup",
            "subscription_screen_setup:discount_text",
            "subscription_screen_setup:savings_banner",
            "subscription_screen_setup:savings_anchor"
        ],
        requireAll = true
    )
    fun View.setupSeasonalOfferCard(
        skuDetails: DogoSkuDetails?,
        coupon: CouponWrapper?,
        discountTextView: TextView,
        savingsBanner: LayoutSubscriptionSavingsBannerBinding,
        savingBannerAnchor: View
    ) {

        // A null discount value makes the comparison with 0 false, so the coupon can still be
        // valid; only a discount that converts to exactly 0 rules it out.
        val isValid =
            coupon != null &&
                    coupon.isDiscountActive() &&
                    !(
                            coupon.couponDiscount?.discount?.toDiscountInt() == 0
                            )

        if (isValid) {
            // Fallback chain: the coupon's own text, else the SKU's non-zero discount percent,
            // else the coupon's raw discount, with "%" appended. Example: percent 0 and discount
            // "25" give "25%".
            val discountText = coupon?.discountText ?: "${
                skuDetails?.discountPercent
                    ?.takeIf { it != 0 }
                    ?.toString()
                    ?: coupon?.couponDiscount?.discount
            }%"
            // This text is used as a format string, so the default resource needs a placeholder
            // for the discount text.
            val fullDiscountText = coupon
                ?.fullDiscountText
                ?: resources.getString(R.string.default_discount_text)

            // isValid already proved coupon non-null, which makes the assertion hold.
            val cardSetup =
                buildCardSetup(coupon!!.seasonOfferType)

            discountTextView.setTextColor(
                ContextCompat.getColor(context, cardSetup.textColorRes)
            )
            discountTextView.text =
                setupSeasonalDiscountText(
                    discountText,
                    fullDiscountText,
                    ContextCompat.getColor(context, cardSetup.discountColorRes)
                )

            setBackgroundResource(this, cardSetup.cardBackgroundResource)
            // Tinting keeps the container's existing background shape and changes only its color.
            savingsBanner.container.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        cardSetup.savingsBackgroundColorRes
                    )
                )
            savingsBanner.priceText.setTextColor(
                ContextCompat.getColor(
                    context,
                    cardSetup.savingsTextColorRes
                )
            )
        }

        // Visibility is set outside the branch, so an invalid coupon hides all four views. Colors
        // from an earlier valid bind are left in place.
        savingsBanner
            .root
            .visibility = if (isValid) View.VISIBLE else View.GONE

        savingBannerAnchor.isVisible = isValid

        // The receiver is the card itself, hidden together with its banner and text.
        this@setupSeasonalOfferCard.isVisible = isValid

        discountTextView.isVisible = isValid
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "subscription_screen_setup:free_trial_sku_details"
        ],
        requireAll = true
    )
    /**
     * A null SKU or a trial of zero days or fewer hides the line. Otherwise the plural form is
     * picked by the day count, and the same count is passed as the format argument.
     */
    fun TextView.setupSeasonalOfferFreeTrialText(offerSku: DogoSkuDetails?) {
        if (offerSku == null) {
            visibility = View.GONE
            return
        }

        val freeTrialDays = offerSku.freeTrialPeriodDays
        if (freeTrialDays > 0) {
            text = resources.getQuantityString(R.plurals.free_trial_days, freeTrialDays, freeTrialDays)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "subscription_screen_setup:sku_details"
        ],
        requireAll = true
    )
    fun TextView.setupSeasonalOfferPriceText(offerSku: DogoSkuDetails?) {
        if (offerSku == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        val priceText = offerSku.getPriceDescription(context).formatForDisplay()
        // Example: description "Yearly", original "$60" and current "$30" give "Yearly $60 $30".
        // The strikethrough spans from 7 to 10, covering "$60".
        val formattedPrice = if (offerSku.discountPercent > 0) {
            val offerText = "$priceText ${offerSku.originalFormattedPrice()} ${offerSku.formattedPrice}"
            val originalPriceStart = offerText.indexOf(offerSku.originalFormattedPrice())
            val originalPriceEnd = originalPriceStart + offerSku.originalFormattedPrice().length

            SpannableString(offerText)
                .apply {
                    setSpan(
                        StrikethroughSpan(),
                        originalPriceStart,
                        originalPriceEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        } else {
            "$priceText ${offerSku.formattedPrice}"
        }

        // Either branch yields a CharSequence: a styled SpannableString when discounted, a plain
        // String otherwise.
        text = formattedPrice
    }
}
