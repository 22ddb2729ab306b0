package app.dogo.com.dogo_android.subscription

import android.content.res.Resources
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dogo.com.dogo_android.enums.Period
import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.subscription.original.CouponWrapper
import app.dogo.com.dogo_android.subscription.original.SubscriptionColorScheme
import app.dogo.com.dogo_android.subscription.original.SubscriptionOriginalOfferAdapter
import app.dogo.com.dogo_android.subscription.original.normal.ApplyDiscountCallback
import app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalCallback
import app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback
import app.dogo.com.dogo_android.repository.domain.CustomerExperience
import app.dogo.databinding.LayoutDashboardDiscountCounterBinding
import app.dogo.databinding.CustomerExperienceBinding
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.service.Utilities
import a6.ViewExtensions
import app.dogo.com.dogo_android.subscription.contactus.UnlockHelplineViewModel
import com.google.android.material.button.MaterialButton
import com.revenuecat.purchases.PackageType
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding adapters of the original paywall and the code dialogs: prices per period, struck
 * original prices, the pay-as-you-go offer, the coupon row, the plan list and input errors.
 */
object SubscriptionBindingAdapters {

    /** The price for one [period] of the plan ("€0.33" a day), or the plan's own price. */
    @JvmStatic
    fun setPerPeriod(view: TextView, skuDetails: DogoSkuDetails?, period: Period?) {
        skuDetails ?: return
        view.text = skuDetails.getFormattedPricePerDay(period?.days ?: 1) ?: skuDetails.formattedPrice
    }

    /** The plan's price with what it is for ("€59.99 a year"). */
    @JvmStatic
    fun subscriptionPerPeriod(view: TextView, skuDetails: DogoSkuDetails?) {
        skuDetails ?: return
        view.text = "${skuDetails.formattedPrice} ${skuDetails.getPriceDescription(view.context)}"
    }

    /** The price before the discount, struck through; hidden for a plan without a discount. */
    @JvmStatic
    fun setOldStrikedPrice(view: TextView, skuDetails: DogoSkuDetails?) {
        val isDiscounted = skuDetails?.isDiscounted == true
        view.visibility = if (isDiscounted) View.VISIBLE else View.GONE
        if (isDiscounted) {
            view.text = skuDetails!!.originalFormattedPrice()
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    @JvmStatic
    fun payAsYouGoDescription(view: TextView, skuDetails: DogoSkuDetails?) {
        view.text = skuDetails?.getPriceDescription(view.context).orEmpty()
    }

    @JvmStatic
    fun payAsYouGoOffer(view: TextView, skuDetails: DogoSkuDetails?) {
        view.text = skuDetails?.formattedPrice.orEmpty()
    }

    /** The coupon's discount text, or nothing without an active coupon. */
    @JvmStatic
    fun applyCodeSetup(view: TextView, coupon: CouponWrapper?) {
        view.text = coupon?.takeIf { it.isDiscountActive() }?.let { it.fullDiscountText ?: it.discountText }.orEmpty()
    }

    /** A tap applies a code, or clears the one that is active. */
    @JvmStatic
    fun applyCodeSetup(view: View, coupon: CouponWrapper?, callback: ApplyDiscountCallback?) {
        view.setOnClickListener {
            if (coupon?.isDiscountActive() == true) callback?.clearDiscount() else callback?.applyDiscount()
        }
    }

    /** The banner with the best saving shows only when a plan is discounted. */
    @JvmStatic
    @JvmOverloads
    fun setupSavingBanner(view: View, results: OriginalSubscriptionResults?, label: TextView? = null) {
        val best = results?.skuList?.filter { it.isDiscounted }?.maxByOrNull { it.discountPercent }
        view.visibility = if (best != null) View.VISIBLE else View.GONE
        label?.text = best?.let { "-${it.discountPercent}%" }.orEmpty()
    }

    /** The trial explanation's icons are dimmed in the gray scheme. */
    @JvmStatic
    fun setupSavingBanner(view: View, colorScheme: SubscriptionColorScheme?, vararg icons: ImageView) {
        icons.forEach { it.alpha = if (colorScheme == SubscriptionColorScheme.GRAY) 0.5f else 1f }
    }

    /** The original paywall's title: a free-trial title when a plan has a trial. */
    @JvmStatic
    fun setHeaderTitle(view: TextView, isFreeTrialAvailable: Boolean) {
        view.setText(if (isFreeTrialAvailable) R.string.subscription_header_trial_title else R.string.subscription_header_title)
    }

    /** The resubscribe header's title with the dog's name. */
    @JvmStatic
    fun setPlaceholderText(view: TextView, dogName: String?) {
        view.text = view.context.getString(R.string.subscription_resubscribe_title, dogName.orEmpty())
    }

    /** The trial explanation's header: the plan's price and what it is for. */
    @JvmStatic
    fun setInfoHeader(view: TextView, skuDetails: DogoSkuDetails?) = subscriptionPerPeriod(view, skuDetails)

    /** The trial explanation's subheader: what the plan costs once its trial ends. */
    @JvmStatic
    fun setSubHeader(view: TextView, skuDetails: DogoSkuDetails?) = setFootnote(view, skuDetails)

    /** The trial's length, or nothing for a plan without a trial. */
    @JvmStatic
    fun setTrialHeader(view: TextView, skuDetails: DogoSkuDetails?) {
        val days = skuDetails?.freeTrialPeriodDays ?: 0
        view.text = if (days > 0) view.resources.getQuantityString(R.plurals.free_trial_days, days, days) else ""
    }

    /** The trial explanation shows for the highlighted plan when it has a free trial. */
    @JvmStatic
    fun setExplanationVisibility(view: View, highlighted: Boolean?, skuDetails: DogoSkuDetails?) {
        view.visibility = if (highlighted == true && (skuDetails?.freeTrialPeriodDays ?: 0) > 0) View.VISIBLE else View.GONE
    }

    /**
     * The buy button: the trial CTA (the remote [trialCtaKey]'s text, else the default one) for a plan with a free
     * trial, else the resubscribe or subscribe label.
     */
    @JvmStatic
    fun setSubscriptionPlanButton(button: MaterialButton, skuDetails: DogoSkuDetails?, isResubscribe: Boolean, trialCtaKey: String?) {
        val context = button.context
        button.text = when {
            skuDetails == null -> return
            skuDetails.freeTrialPeriodDays > 0 ->
                button.resources.getPaywallTrialCtaTextOrNull(PaywallTrialCta.resolve(trialCtaKey, skuDetails), context.packageName)
                    ?: context.getString(R.string.free_trial_continue_button)
            isResubscribe -> context.getString(R.string.resubscribe_button_text)
            else -> context.getString(R.string.subscribe_button_text)
        }
    }

    /** What the plan costs and for how long, under the buy button. */
    @JvmStatic
    fun setFootnote(view: TextView, skuDetails: DogoSkuDetails?) {
        skuDetails ?: return
        val res = view.resources
        val period = skuDetails.periodNameStringRes?.let { res.getString(it) }.orEmpty()
        val days = skuDetails.freeTrialPeriodDays
        view.text = when {
            skuDetails.packageType == PackageType.LIFETIME -> res.getString(R.string.footnote_lifetime, skuDetails.formattedPrice)
            days > 0 -> res.getQuantityString(R.plurals.footnote_free_trial, days, days, skuDetails.formattedPrice, period)
            else -> res.getString(R.string.footnote_price_per_duration, skuDetails.formattedPrice, period)
        }
    }

    /** The list of plans, with the selected one marked; a tap selects or buys through [callback]. */
    @JvmStatic
    fun setBenefitListAdapter(
        view: RecyclerView,
        results: OriginalSubscriptionResults?,
        callback: SubscriptionOriginalCallback?,
        selected: Int?,
    ) {
        if (results == null || callback == null) return
        val period = ReminderPeriod.fromTag(results.pricePerPeriodType.tag) ?: ReminderPeriod.DAY
        val adapter = (view.adapter as? SubscriptionOriginalOfferAdapter)
            ?: SubscriptionOriginalOfferAdapter(period, callback).also {
                view.layoutManager = LinearLayoutManager(view.context)
                view.adapter = it
            }
        val coupon = results.getCouponWrapper()
        adapter.skuList = results.skuList.map { SubscriptionOriginalOfferAdapter.SkuWithDiscount(it, coupon) }
        if (selected != null && selected != adapter.currentSelectedValue && selected in results.skuList.indices) {
            adapter.currentSelectedValue = selected
        }
    }

    /**
     * The helpline's unlock button: the trial CTA when a free trial is offered, else the subscribe
     * label. Nothing changes before the CTA data has loaded.
     */
    @JvmStatic
    fun setHelplineUnlockButton(button: MaterialButton, ctaData: UnlockHelplineViewModel.CtaData?) {
        if (ctaData == null) return
        val trialText = if (ctaData.isFreeTrialAvailable) {
            button.resources.getPaywallTrialCtaTextOrNull(ctaData.trialCta, button.context.packageName)
                ?: button.context.getString(R.string.free_trial_continue_button)
        } else {
            null
        }
        button.text = trialText ?: button.context.getString(R.string.subscribe_button_text)
    }

    /** Shows the input error's message on the field, or clears it. */
    @JvmStatic
    fun setupErrorHandling(view: TextInputLayout, error: Throwable?) {
        view.error = error?.let { ViewExtensions.getErrorMessage(it, view.context) }
    }

    /** The testimonials pager of the original paywall; a swipe by the user is reported. */
    /** The dashboard coupon banner's title: the coupon's own discount text, else the default one. */
    @JvmStatic
    fun setupDashboardDiscountCoupon(resources: Resources, binding: LayoutDashboardDiscountCounterBinding, coupon: Coupon) {
        binding.titleView.text = coupon.localisationData?.discountText ?: resources.getString(R.string.default_discount_text)
    }

    /** A coupon timer tile's unit label ("days", "hours", ...). */
    @JvmStatic
    fun setDiscountTimerLabel(view: TextView, unit: Utilities.TimeUnitThreshold?) {
        view.text = unit?.name?.lowercase()
    }

    /** A coupon timer tile's value, in two digits ("05"); an unset timer leaves it as it is. */
    @JvmStatic
    fun setupTimerSegment(tile: View, value: Long?, valueText: TextView, subtitleText: TextView) {
        value ?: return
        valueText.text = String.format(java.util.Locale.ROOT, "%02d", value)
    }

    @JvmStatic
    fun setCustomerExperienceList(view: ViewPager2, experiences: List<CustomerExperience>?, callback: UserTestimonialsCallback?) {
        experiences ?: return
        view.adapter = CustomerExperienceAdapter(experiences)
        view.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) callback?.onTestimonialItemSwipe()
            }
        })
    }

    /** The testimonials pager of the tiered paywall, the same as the original one. */
    @JvmStatic
    fun setTierCustomerExperienceList(view: ViewPager2, experiences: List<CustomerExperience>?, callback: UserTestimonialsCallback?) =
        setCustomerExperienceList(view, experiences, callback)

    private class CustomerExperienceAdapter(private val items: List<CustomerExperience>) :
        RecyclerView.Adapter<CustomerExperienceAdapter.Holder>() {

        class Holder(val binding: CustomerExperienceBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(CustomerExperienceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.setCustomerExperience(items[position])
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int = items.size
    }
}
