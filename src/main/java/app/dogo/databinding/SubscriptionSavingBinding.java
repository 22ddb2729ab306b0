/*
 * Concrete binding for a savings banner that renders a DogoSkuDetails into the inherited priceText
 * view. A 64-bit mDirtyFlags mask, guarded by synchronized(this), records pending work.
 * setSkuDetails and invalidateAll set bits and request a rebind. executeBindings then takes and
 * clears the mask, and it calls DiscountOfferCardBindingAdapters.setupSavingText when any bit is
 * set. setVariable routes the generic variable id to setSkuDetails.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.DiscountOfferCardBindingAdapters;
import app.dogo.com.dogo_android.subscription.DogoSkuDetails;

public class SubscriptionSavingBinding extends LayoutSubscriptionSavingsBannerBinding {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views to map.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 sets every bit, so the binding reads as pending before the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionSavingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills the array whose slots 0 and 1 the private
        // constructor casts to the container and the price text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private SubscriptionSavingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Both tags are cleared after the views are mapped, and then the root is tagged with this
        // binding.
        this.container.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Marks the full rebind bit so that the first executeBindings pass fills the price text
        // even before any sku is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the mask rather than ORing into it, so any earlier bits are replaced by
            // the invalidate-all bit, which still triggers a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 55 is accepted, which is the same id that setSkuDetails reports to
        // notifyPropertyChanged. Any other id returns false and leaves state unchanged.
        if (55 == variableId) {
            setSkuDetails((DogoSkuDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkuDetails(DogoSkuDetails SkuDetails) {
        this.skuDetails = SkuDetails;
        synchronized(this) {
            // The OR keeps other pending bits. For example, 0x2 followed by a setSkuDetails call
            // becomes 0x3, and both bits are cleared together in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock so that a setter running concurrently
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        DogoSkuDetails skuDetails = this.skuDetails;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            DiscountOfferCardBindingAdapters.setupSavingText(this.priceText, skuDetails);
        }
    }
    /* flag mapping
        flag 0 (0x1L): skuDetails
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
