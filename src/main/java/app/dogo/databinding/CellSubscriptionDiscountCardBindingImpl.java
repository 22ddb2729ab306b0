package app.dogo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.dogo.com.dogo_android.enums.Period;
import app.dogo.com.dogo_android.subscription.DiscountOfferCardBindingAdapters;
import app.dogo.com.dogo_android.subscription.DogoSkuDetails;
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.com.dogo_android.subscription.original.CouponWrapper;
import androidx.appcompat.content.res.AppCompatResources;
import app.dogo.resources.ColorRes;
import app.dogo.resources.DrawableRes;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

/**
 * Dirty bits: 1 savings-banner change, 2 skuDetails, 4 coupon, 8 period, 16 freeTrial, 32 full
 * refresh. Every mask tested in executeBindings() includes 32, so a full refresh reapplies every group.
 */
public class CellSubscriptionDiscountCardBindingImpl extends CellSubscriptionDiscountCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout backgroundLayout;
    private final ConstraintLayout contentLayout;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // The savings banner layout is included inside slot 1 (contentLayout), and its binding
        // lands in slot 10.
        sIncludes.setIncludes(1, new String[]{"layout_subscription_savings_banner"}, new int[]{10}, new int[]{ResourceIds.layout_subscription_savings_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardView, 11);
        sViewsWithIds.put(ViewIds.originalPriceText, 12);
        sViewsWithIds.put(ViewIds.contentFrame, 13);
        sViewsWithIds.put(ViewIds.guideline, 14);
        sViewsWithIds.put(ViewIds.barrier, 15);
        sViewsWithIds.put(ViewIds.ctaView, 16);
        sViewsWithIds.put(ViewIds.divider, 17);
    }

    public CellSubscriptionDiscountCardBindingImpl(DataBindingComponent component, View root) {
        // Eighteen slots: 0-9 hold tagged views, 10 the included banner, and 11-17 the views found
        // by id above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    private CellSubscriptionDiscountCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 1 is the savings banner, observed as local field 0. Slot order must
        // match the static maps; for example, cardView is slot 11 and offerCard slot 3, both
        // CardView, so a swap compiles.
        super(component, root, 1, (ImageView) bindings[5], (Guideline) bindings[14], (View) bindings[17], (CardView) bindings[11], (TextView) bindings[8], (TextView) bindings[12], (FrameLayout) bindings[13], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (Barrier) bindings[15], (LayoutSubscriptionSavingsBannerBinding) bindings[10], (View) bindings[16], (CardView) bindings[3], (View) bindings[2]);
        this.savingsBadge.setTag(null);
        this.priceText.setTag(null);
        this.trialIcon.setTag(null);
        this.freeTrialText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.backgroundLayout = (ConstraintLayout) bindings[4];
        this.backgroundLayout.setTag(null);
        this.periodText.setTag(null);
        setContainedBinding(this.savingsBanner);
        this.offerCard.setTag(null);
        this.selectionIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeSavingsBanner(LayoutSubscriptionSavingsBannerBinding SavingsBanner, int fieldId) {
        // Only field id 0 from the banner sets bit 1; any other change is ignored and reports
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 32, replacing any pending per-variable bits, all of which the full-refresh
            // bit covers.
            this.mDirtyFlags = 32;
        }
        // The included banner is also marked fully dirty, so it rebinds alongside this layout.
        this.savingsBanner.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSavingsBanner((LayoutSubscriptionSavingsBannerBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids: 55 skuDetails, 11 coupon, 44 period, 46 freeTrial; anything else returns false.
        if (55 == variableId) {
            setSkuDetails((DogoSkuDetails) value);
        } else if (11 == variableId) {
            setCoupon((CouponWrapper) value);
        } else if (44 == variableId) {
            setPeriod((Period) value);
        } else if (46 != variableId) {
            return false;
        } else {
            setFreeTrial((Boolean) value);
        }
        return true;
    }

    @Override
    public void setCoupon(CouponWrapper coupon) {
        this.coupon = coupon;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPeriod(Period billingPeriod) {
        this.billingPeriod = billingPeriod;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setFreeTrial(Boolean freeTrial) {
        this.freeTrial = freeTrial;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setSkuDetails(DogoSkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Drawable backgroundLayoutBackgroundResource;
        int offerCardCardBackgroundColor;
        int savingsBadgeVisibility;
        int trialIconVisibility;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copy and clear under the lock, so setters called mid-pass leave their bits for the
            // next pass.
            this.mDirtyFlags = 0;
        }
        DogoSkuDetails skuDetails = this.skuDetails;
        CouponWrapper coupon = this.coupon;
        Period billingPeriod = this.billingPeriod;
        Boolean freeTrial = this.freeTrial;
        if ((dirtyFlags & 48) != 0) {
            // A null freeTrial unboxes to false and gets the non-trial look.
            boolean safeUnbox = ViewDataBinding.safeUnbox(freeTrial);
            if ((dirtyFlags & 48) != 0) {
                if (safeUnbox) {
                    dirtyFlags |= 10880;
                } else {
                    dirtyFlags |= 5440;
                }
            }
            // With a free trial: trial background, trial card colour, savings badge shown, trial
            // icon gone (8). Otherwise the reverse applies, with 0 meaning visible.
            backgroundLayoutBackgroundResource = AppCompatResources.getDrawable(this.backgroundLayout.getContext(), safeUnbox ? DrawableRes.offerBackgroundFreeTrial : DrawableRes.offerBackground);
            trialIconVisibility = safeUnbox ? 8 : 0;
            if (safeUnbox) {
                offerCardCardBackgroundColor = ViewDataBinding.getColorFromResource(this.offerCard, ColorRes.offerCardFreeTrialColor);
            } else {
                offerCardCardBackgroundColor = ViewDataBinding.getColorFromResource(this.offerCard, ColorRes.offerCardColor);
            }
            if (safeUnbox) {
                savingsBadgeVisibility = 0;
            } else {
                savingsBadgeVisibility = 8;
            }
        } else {
            // These defaults are never applied, because the block below tests the same mask 48.
            backgroundLayoutBackgroundResource = null;
            offerCardCardBackgroundColor = 0;
            savingsBadgeVisibility = 0;
            trialIconVisibility = 0;
        }
        if ((48 & dirtyFlags) != 0) {
            this.savingsBadge.setVisibility(savingsBadgeVisibility);
            this.trialIcon.setVisibility(trialIconVisibility);
            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundLayoutBackgroundResource);
            this.offerCard.setCardBackgroundColor(offerCardCardBackgroundColor);
        }
        // 34 = skuDetails (2) or full refresh (32).
        if ((34 & dirtyFlags) != 0) {
            DiscountOfferCardBindingAdapters.setupDiscountOfferPriceText(this.priceText, skuDetails);
            DiscountOfferCardBindingAdapters.setupDiscountOfferFreeTrialText(this.freeTrialText, skuDetails);
            this.savingsBanner.setSkuDetails(skuDetails);
        }
        // 42 = skuDetails, period or full refresh (2 + 8 + 32); the per-period text depends on
        // both values.
        if ((42 & dirtyFlags) != 0) {
            SubscriptionBindingAdapters.setPerPeriod(this.periodText, skuDetails, billingPeriod);
        }
        // 38 = skuDetails, coupon or full refresh (2 + 4 + 32). This call also receives
        // originalPriceText, the banner binding and ctaView.
        if ((38 & dirtyFlags) != 0) {
            DiscountOfferCardBindingAdapters.setupDiscountOfferCard(this.selectionIndicator, skuDetails, coupon, this.originalPriceText, this.savingsBanner, this.ctaView);
        }
        ViewDataBinding.executeBindingsOn(this.savingsBanner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are read under the lock; the banner is asked afterwards, outside it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included banner count as pending here too.
        if (this.savingsBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
