/*
 * Maps seasonal discount offers onto views through data binding adapters, which the generated
 * binding code calls when layout attributes such as holidayBackground or seasonOfferDetails are
 * bound. The three holiday adapters pick a fixed color or drawable for each DiscountOfferType,
 * while the price adapters build spannable strings from DogoSkuDetails. setupSeasonalOfferCard is
 * the central path: it reads a CouponWrapper, gets a CardSetup palette from buildCardSetup, colors
 * the discount text, card and savings banner, and shows or hides all four views together. The
 * adapters share no state and only touch the views and data passed in.
 */
package app.dogo.com.dogo_android.subscription.original.holidayoffer

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat as contextCompat
import androidx.core.content.res.ResourcesCompat as fonts
import androidx.databinding.BindingAdapter
import app.dogo.com.dogo_android.subscription.DiscountOfferType
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.original.CouponWrapper
import app.dogo.com.dogo_android.tracking.a4_2 as analytics
import app.dogo.com.dogo_android.util.extensionfunction.R as parseIntOrNull
import app.dogo.com.dogo_android.util.extensionfunction.i as toDisplayText
import app.dogo.com.dogo_android.util.helpers.c_2 as CustomTypefaceSpan
import c5.d_2 as colorRes
import c5.e_2 as dimenRes
import c5.f_2 as drawableRes
import c5.g_2 as fontRes
import c5.j_2 as pluralRes
import c5.l_2 as stringRes
import g5.er as SavingsBannerBinding
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/*
Binding adapters for the seasonal offer subscription screens. Each one takes the offer data and
updates the given UI component in one go, instead of keeping that logic in the layout .xml files.
 */

object SeasonalOfferBindingAdapters {

    /**
     * Bundles the color resource IDs one offer type needs, so setupSeasonalOfferCard can style the
     * discount text, card and savings banner from a single lookup; the IDs are turned into colors
     * only when applied.
     */
    private data class CardSetup(
        val discountColorRes: Int,
        val textColorRes: Int,
        val cardBackgroundResource: BackgroundResource,
        val savingsTextColorRes: Int,
        val savingsBackgroundColorRes: Int
    ) {
        /**
         * Lets the card background be either a color resource ID, resolved against the view's
         * context, or a ready Drawable that may be null; setBackgroundResource handles both cases.
         */
        sealed class BackgroundResource {
            data class ColorResource(val resource: Int) : BackgroundResource()
            data class DrawableResource(val drawable: Drawable?) : BackgroundResource()
        }
    }

    private fun buildCardSetup(discountOfferType: DiscountOfferType): CardSetup {
        // The when is the return value, so it must cover every DiscountOfferType; a new enum value
        // fails to compile until it gets a palette here.
        return when (discountOfferType) {
            DiscountOfferType.BLACK_FRIDAY -> {
                CardSetup(
                    discountColorRes = colorRes.q,
                    textColorRes = colorRes.f,
                    cardBackgroundResource = CardSetup.BackgroundResource.ColorResource(colorRes.a),
                    savingsTextColorRes = colorRes.v,
                    savingsBackgroundColorRes = colorRes.q
                )
            }
            DiscountOfferType.CHRISTMAS -> {
                CardSetup(
                    discountColorRes = colorRes.f,
                    textColorRes = colorRes.q,
                    cardBackgroundResource = CardSetup.BackgroundResource.ColorResource(colorRes.z),
                    savingsTextColorRes = colorRes.v,
                    savingsBackgroundColorRes = colorRes.q
                )
            }
            DiscountOfferType.NEW_YEAR -> {
                CardSetup(
                    discountColorRes = colorRes.f,
                    textColorRes = colorRes.q,
                    cardBackgroundResource = CardSetup.BackgroundResource.ColorResource(colorRes.s),
                    savingsTextColorRes = colorRes.v,
                    savingsBackgroundColorRes = colorRes.q
                )
            }
            // NONE still returns a full palette, using one color resource for both discount and
            // text, whereas the other types use two different ones.
            DiscountOfferType.NONE -> {
                CardSetup(
                    discountColorRes = colorRes.f,
                    textColorRes = colorRes.f,
                    cardBackgroundResource = CardSetup.BackgroundResource.ColorResource(colorRes.s),
                    savingsTextColorRes = colorRes.v,
                    savingsBackgroundColorRes = colorRes.q
                )
            }
        }
    }

    private fun setBackgroundResource(view: View, resource: CardSetup.BackgroundResource) {
        when (resource) {
            is CardSetup.BackgroundResource.ColorResource -> {
                // Turns the stored resource ID into a color int through the view's context before
                // applying it.
                view.setBackgroundColor(contextCompat.getColor(view.context, resource.resource))
            }
            is CardSetup.BackgroundResource.DrawableResource -> {
                // A null drawable clears any background the view had.
                view.background = resource.drawable
            }
        }
    }

    @BindingAdapter("holidayBackground")
    @JvmStatic
    fun setHolidayBackgroundColor(view: View, type: DiscountOfferType?) {
        type?.let {
            when (type) {
                DiscountOfferType.CHRISTMAS -> {
                    view.setBackgroundColor(contextCompat.getColor(view.context, colorRes.z))
                }
                DiscountOfferType.NEW_YEAR -> {
                    view.setBackgroundColor(contextCompat.getColor(view.context, colorRes.r))
                }
                DiscountOfferType.BLACK_FRIDAY -> {
                    view.setBackgroundColor(contextCompat.getColor(view.context, colorRes.r))
                }
                DiscountOfferType.NONE -> {
                    view.setBackgroundColor(contextCompat.getColor(view.context, colorRes.r))
                }
            }
        }
    }

    /**
     * Only CHRISTMAS gets its own banner drawable and the other three types share one; as in the
     * other holiday adapters, null keeps whatever image is already set.
     */
    @BindingAdapter("holidayImage")
    @JvmStatic
    fun setHolidayImageBanner(view: ImageView, type: DiscountOfferType?) {
        type?.let {
            when (type) {
                DiscountOfferType.CHRISTMAS -> {
                    view.setImageDrawable(contextCompat.getDrawable(view.context, drawableRes.E))
                }
                DiscountOfferType.NEW_YEAR -> {
                    view.setImageDrawable(contextCompat.getDrawable(view.context, drawableRes.F))
                }
                DiscountOfferType.BLACK_FRIDAY -> {
                    view.setImageDrawable(contextCompat.getDrawable(view.context, drawableRes.F))
                }
                DiscountOfferType.NONE -> {
                    view.setImageDrawable(contextCompat.getDrawable(view.context, drawableRes.F))
                }
            }
        }
    }

    /**
     * CHRISTMAS uses a different title color from the other three types, which share one.
     */
    @BindingAdapter("holidayTitleColor")
    @JvmStatic
    fun setHolidayTitleColor(view: TextView, type: DiscountOfferType?) {
        type?.let {
            when (type) {
                DiscountOfferType.CHRISTMAS -> {
                    view.setTextColor(contextCompat.getColor(view.context, colorRes.q))
                }
                DiscountOfferType.NEW_YEAR -> {
                    view.setTextColor(contextCompat.getColor(view.context, colorRes.f))
                }
                DiscountOfferType.BLACK_FRIDAY -> {
                    view.setTextColor(contextCompat.getColor(view.context, colorRes.f))
                }
                DiscountOfferType.NONE -> {
                    view.setTextColor(contextCompat.getColor(view.context, colorRes.f))
                }
            }
        }
    }

    @BindingAdapter("skuDetails")
    @JvmStatic
    fun setupHolidayOfferPrice(view: TextView, details: DogoSkuDetails?) {
        // Builds price plus billing period, e.g. formattedPrice "$9.99" and a period string "year"
        // give "$9.99/year"; with no period resource the text ends in a bare slash, as "$9.99/".
        details?.let {
            val billingPeriod = details.periodNameStringRes?.let {
                view.resources.getString(it) ?: ""
            } ?: ""

            val offerText = SpannableString("${details.formattedPrice}/$billingPeriod")

            // The whole view gets one font, then the price part, characters 0 up to formattedPrice
            // length (0 to 5 in the example), gets a size span and a span built from a second
            // typeface, leaving the slash and period in the base font.
            view.typeface = fonts.getFont(view.context, fontRes.c)
            val typeface = fonts.getFont(view.context, fontRes.a)
            if (typeface != null) {
                val priceLength = details.formattedPrice.length
                val customTypeface = CustomTypefaceSpan("", typeface)
                offerText.setSpan(AbsoluteSizeSpan(view.resources.getDimension(dimenRes.w).roundToInt()), 0, priceLength, SPAN_EXCLUSIVE_EXCLUSIVE)
                // EXCLUSIVE_INCLUSIVE lets the typeface span grow over text inserted right at the
                // end of the price, while the size span does not.
                offerText.setSpan(customTypeface, 0, priceLength, SPAN_EXCLUSIVE_INCLUSIVE)
            } else {
                // If the second font cannot be loaded, the text is still shown without the price
                // styling, and the failure is wrapped in an exception and passed to analytics.c.
                val exception = IllegalArgumentException("Could not create custom font")
                analytics.c(exception)
            }

            view.text = offerText
        }
    }

    @BindingAdapter("holidaySavingText")
    @JvmStatic
    fun setupSavingText(view: TextView, details: DogoSkuDetails?) {
        details?.let {
            // The savings value is put on its own line inside the formatted string resource and
            // the result is prefixed with a space; setupSavingTextSingleLine uses the same
            // resource without the line break.
            view.text = " ${view.resources.getString(stringRes.Y7, "\n${details.formattedSavings}")}"
        }
    }

    @BindingAdapter("holidaySavingTextOneLine")
    @JvmStatic
    fun setupSavingTextSingleLine(view: TextView, details: DogoSkuDetails?) {
        details?.let {
            view.text = view.resources.getString(
                stringRes.Y7,
                details.formattedSavings
            )
        }
    }

    /**
     * Formats fullDiscountText with discountText and colors the first occurrence of discountText.
     * Example: "Save %s now" with "40%" gives "Save 40% now", index 5, end 8, so characters 5 to 8
     * get discountColor.
     */
    private fun setupSeasonalDiscountText(discountText: String, fullDiscountText: String, discountColor: Int): Spannable {
        val offerText = fullDiscountText.format(discountText)

        val spannableText = SpannableString(offerText)
        // If the format string has no placeholder, indexOf returns -1; an empty discountText gives
        // start 0 and end 0. Both fail the check below, so the text goes out uncolored and the
        // case is passed to analytics.b instead of setSpan throwing.
        val discountTextIndex = offerText.indexOf(discountText)
        val discountTextEndIndex = discountTextIndex + discountText.length

        if (discountTextIndex >= 0 && discountTextEndIndex > 0 && discountTextIndex < discountTextEndIndex) {
            spannableText.setSpan(ForegroundColorSpan(discountColor), discountTextIndex, discountTextEndIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            analytics.b(IllegalStateException("Illegal discount string, offerText {$offerText} , discountText {$discountText} "), false)
        }

        return spannableText
    }

    /**
     * Data binding calls this only when all five attributes are set on the view, since requireAll
     * defaults to true.
     */
    @BindingAdapter(value = ["seasonOfferDetails", "seasonOffer", "discountTextView", "savingsBanner", "bannerAnchor"])
    @JvmStatic
    fun setupSeasonalOfferCard(view: View, details: DogoSkuDetails?, seasonalCoupon: CouponWrapper?, discountTextView: TextView, savingsBanner: SavingsBannerBinding, savingBannerAnchor: View) {
        seasonalCoupon?.let { coupon ->
            if (coupon.isDiscountActive) {
                // A coupon whose discount value converts to 0 is treated as no offer; a value that
                // yields null does not stop the card.
                val discount = coupon.couponDiscount?.discount?.parseIntOrNull()
                if (discount != null && discount == 0) {
                    // return@let leaves only the lambda, so control reaches the hide block below
                    // and the card is hidden.
                    return@let
                }

                // The SKU's own percent wins unless details is null or the percent is 0; e.g.
                // discountPercent 30 gives "30", otherwise the coupon's raw discount string is
                // used. The % suffix is added only when the coupon has no discountText of its own.
                val discountAmount = details?.discountPercent?.takeIf { it != 0 }?.toString() ?: coupon.couponDiscount?.discount

                val discountTextValue = coupon.discountText ?: "$discountAmount%"
                // Without fullDiscountText a string resource becomes the format string, so it
                // needs a placeholder for the discount text to be colored.
                val discountName = coupon.fullDiscountText ?: view.resources.getString(stringRes.O7)

                val cardSetup = buildCardSetup(coupon.seasonOfferType)

                discountTextView.setTextColor(contextCompat.getColor(view.context, cardSetup.textColorRes))
                discountTextView.text = setupSeasonalDiscountText(discountTextValue, discountName, contextCompat.getColor(view.context, cardSetup.discountColorRes))

                setBackgroundResource(view, cardSetup.cardBackgroundResource)
                // Tinting B keeps whatever background it already has and only changes its color.
                savingsBanner.B.backgroundTintList = ColorStateList.valueOf(contextCompat.getColor(view.context, cardSetup.savingsBackgroundColorRes))
                savingsBanner.C.setTextColor(contextCompat.getColor(view.context, cardSetup.savingsTextColorRes))

                // All four views are shown together here and hidden together below, so the banner
                // and its anchor never stay visible without the card.
                savingsBanner.root.visibility = View.VISIBLE
                savingBannerAnchor.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                discountTextView.visibility = View.VISIBLE

                // Because let is inline, this return leaves setupSeasonalOfferCard itself and
                // skips the hide block.
                return
            }
        }
        // no active discount: hide the card together with its savings banner
        savingsBanner.root.visibility = View.GONE
        savingBannerAnchor.visibility = View.GONE
        view.visibility = View.GONE
        discountTextView.visibility = View.GONE
    }

    @BindingAdapter("seasonOfferFreeTrial")
    @JvmStatic
    fun setupSeasonalOfferFreeTrialText(view: TextView, details: DogoSkuDetails?) {
        // Unlike the holiday adapters, a null details hides the view instead of leaving it as it
        // was.
        if (details == null) {
            view.visibility = View.GONE
            return
        }
        val freeTrialDays = details.freeTrialPeriodDays
        if (freeTrialDays > 0) {
            // The day count both selects the plural form and fills the placeholder, e.g. 7 picks
            // the form for 7 and formats it with 7; zero or negative trial days hide the view.
            view.text = view.resources.getQuantityString(pluralRes.g, freeTrialDays, freeTrialDays)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @BindingAdapter("seasonOfferPrice")
    @JvmStatic
    fun setupSeasonalOfferPriceText(view: TextView, details: DogoSkuDetails?) {
        if (details == null) {
            view.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE
        val priceDescription = details.getPriceDescription(view.context).toDisplayText()
        // With a discount, the text is description, original price, then current price, and only
        // the original is struck through; e.g. "Yearly $19.99 $9.99" strikes characters 7 to 13.
        val priceText = if (details.discountPercent > 0) {
            val revampPriceText = "$priceDescription ${details.originalFormattedPrice()} ${details.formattedPrice}"
            val originalPriceStartIndex = revampPriceText.indexOf(details.originalFormattedPrice())
            val originalPriceEndIndex = revampPriceText.indexOf(details.originalFormattedPrice()) + details.originalFormattedPrice().length
            val priceSpannable = SpannableString(revampPriceText)
            priceSpannable.setSpan(StrikethroughSpan(), originalPriceStartIndex, originalPriceEndIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
            priceSpannable
        } else {
            "$priceDescription ${details.formattedPrice}"
        }
        // priceText is either a SpannableString or a plain String; both are CharSequence, so
        // view.text accepts either.
        view.text = priceText
    }
}
