/*
 * Binds a subscription plan row: a purchase button, a footnote label and an included discount
 * layout, driven by SKU details, coupon, price text, loading flag and discount callback. Each
 * setter stores its value, ORs its own dirty bit, notifies the property id and requests a rebind.
 * executeBindings later takes the bits and refreshes only the views whose inputs changed. The
 * included CouponBinding in viewModelHolder receives the coupon and callback. It shares lifecycle
 * owner, invalidation and pending checks with this binding, and its own bindings run at the end of
 * each pass.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.subscription.DogoSkuDetails;
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.com.dogo_android.subscription.original.CouponWrapper;
import app.dogo.com.dogo_android.subscription.original.normal.ApplyDiscountCallback;

public class SubscriptionPlanBinding extends DiscountOfferBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 apply button, 2 price label, 3 the included discount layout, 4 the
        // divider image; setIncludes puts the include found under the root into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[]{"layout_subscription_apply_discount"}, new int[]{3}, new int[]{R.layout.layout_subscription_apply_discount});
        sViewsWithIds = new SparseIntArray();
        // The divider is found by its id rather than a binding tag, so the constructor does not
        // clear its tag.
        sViewsWithIds.put(R.id.divider_1, 4);
    }
    /**
     * Bits: 0x1 coupon include changed, 0x2 sku, 0x4 coupon, 0x8 price text, 0x10 loading, 0x20
     * callback, 0x40 full rebind. The all-ones start value is replaced by 0x40 when the
     * constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SubscriptionPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubscriptionPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included binding, which onFieldChange watches as local id
        // 0.
        super(bindingComponent, root, 1
            , (CouponBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Links the include to this binding, so a rebind the include requests is routed through
        // this one.
        setContainedBinding(this.viewModelHolder);
        this.applyButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the notifyPropertyChanged call in the setter it dispatches to; unknown
        // ids return false and leave the flags untouched.
        if (48 == variableId) {
            setSkuDetails((DogoSkuDetails) variable);
        }
        else if (14 == variableId) {
            setCoupon((CouponWrapper) variable);
        }
        else if (43 == variableId) {
            setPrice((String) variable);
        }
        else if (27 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (6 == variableId) {
            setCallback((ApplyDiscountCallback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSkuDetails(DogoSkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setCoupon(CouponWrapper coupon2) {
        this.coupon2 = coupon2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPrice(String priceText) {
        this.priceText = priceText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLoading(Boolean isLoading) {
        // isLoading may be null; executeBindings unboxes it as false.
        this.isLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCallback(ApplyDiscountCallback discountCallback) {
        this.discountCallback = discountCallback;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending bits are replaced by 0x40. Every mask
            // in executeBindings() includes 0x40, so everything rebinds.
            mDirtyFlags = 0x40L;
        }
        // The include gets its own full invalidation, so both bindings redraw on the next pass.
        viewModelHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so a caller waiting on this binding
        // also waits for the discount layout.
        if (viewModelHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the include observe LiveData under the same lifecycle as this
        // binding.
        viewModelHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDiscount((CouponBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDiscount(CouponBinding Discount, int fieldId) {
        // Only field id 0 marks bit 0x1. No mask in executeBindings() contains 0x1, so such a change only reruns
        // executeBindingsOn for the include.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DogoSkuDetails skuDetails = this.skuDetails;
        CouponWrapper coupon2 = this.coupon2;
        String priceText = this.priceText;
        Boolean isLoading = this.isLoading;
        ApplyDiscountCallback discountCallback = this.discountCallback;
        boolean isLoadingJavaLangBooleanFalse = false;
        // each dirty bit belongs to one setter; only the bindings that depend on it are refreshed
        if ((dirtyFlags & 0x5aL) != 0) {
            // safeUnbox turns a null isLoading into false. Example: setLoading(true) sets only
            // 0x10, which matches 0x5a, so the button is rebound with loading true while the
            // footnote and the include keep their values.
            isLoadingJavaLangBooleanFalse = safeUnbox(isLoading);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The callback and coupon are pushed into the include before executeBindingsOn below
            // runs it, so the include shows them in this same pass.
            viewModelHolder.setCallback(discountCallback);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            viewModelHolder.setCoupon(coupon2);
        }
        if ((dirtyFlags & 0x5aL) != 0) {
            SubscriptionBindingAdapters.setSubscriptionPlanButton(applyButton, skuDetails, isLoadingJavaLangBooleanFalse, priceText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Only an SKU change or a full rebind touches the footnote; a price or loading change
            // does not.
            SubscriptionBindingAdapters.setFootnote(priceLabel, skuDetails);
        }
        executeBindingsOn(viewModelHolder);
    }
}
