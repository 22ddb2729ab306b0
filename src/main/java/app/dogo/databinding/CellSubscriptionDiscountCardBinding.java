package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.enums.Period;
import app.dogo.com.dogo_android.subscription.DogoSkuDetails;
import app.dogo.com.dogo_android.subscription.original.CouponWrapper;
import app.dogo.resources.ResourceIds;

/**
 * Base for the subscription offer layout. It holds the view references and the four bindable
 * values, which subclasses store through the abstract setters.
 */
public abstract class CellSubscriptionDiscountCardBinding extends ViewDataBinding {
    public final View ctaView;
    public final Guideline guideline;
    public final Barrier barrier;
    public final FrameLayout contentFrame;
    public final TextView freeTrialText;
    public final ImageView savingsBadge;
    public final LayoutSubscriptionSavingsBannerBinding savingsBanner;
    public final CardView offerCard;
    public final View divider;
    public final TextView priceText;
    public final TextView periodText;
    public final TextView originalPriceText;
    public final View selectionIndicator;
    public final ImageView trialIcon;
    public final CardView cardView;
    protected DogoSkuDetails skuDetails;
    protected Boolean freeTrial;
    protected Period billingPeriod;
    protected CouponWrapper coupon;

    /**
     * Parameter order differs from field order, and neighbours share types (two CardViews, several
     * Views and TextViews). A swapped argument still compiles and binds the wrong view, so
     * subclasses must pass views in exactly this sequence.
     */
    protected CellSubscriptionDiscountCardBinding(Object component, View root, int localFieldCount, ImageView savingsBadge2, Guideline guideline2, View divider2, CardView cardView2, TextView priceText2, TextView originalPriceText2, FrameLayout contentFrame2, ImageView trialIcon2, TextView freeTrialText2, TextView periodText2, Barrier barrier2, LayoutSubscriptionSavingsBannerBinding savingsBanner2, View ctaView2, CardView offerCard2, View selectionIndicator2) {
        super(component, root, localFieldCount);
        this.savingsBadge = savingsBadge2;
        this.guideline = guideline2;
        this.divider = divider2;
        this.cardView = cardView2;
        this.priceText = priceText2;
        this.originalPriceText = originalPriceText2;
        this.contentFrame = contentFrame2;
        this.trialIcon = trialIcon2;
        this.freeTrialText = freeTrialText2;
        this.periodText = periodText2;
        this.barrier = barrier2;
        this.savingsBanner = savingsBanner2;
        this.ctaView = ctaView2;
        this.offerCard = offerCard2;
        this.selectionIndicator = selectionIndicator2;
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    public static CellSubscriptionDiscountCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellSubscriptionDiscountCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails at runtime if the subscriptionOffer layout is bound to a different class.
        return (CellSubscriptionDiscountCardBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.subscriptionOffer, root, attachToRoot, component);
    }

    public abstract void setCoupon(CouponWrapper couponWrapper);

    /**
     * Backs the billingPeriod field; setter and field names differ.
     */
    public abstract void setPeriod(Period billingPeriod2);

    public abstract void setFreeTrial(Boolean freeTrial2);

    public abstract void setSkuDetails(DogoSkuDetails skuDetails2);
}
