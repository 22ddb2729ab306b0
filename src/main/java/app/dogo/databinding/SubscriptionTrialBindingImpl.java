/*
 * Implements LayoutOptionLabelDiscountBinding over a layout that includes the trial explanation
 * layout and a text view found by id. The selected flag and the sku details are stored in
 * superclass fields, and each setter marks its own dirty bit and requests a rebind.
 * executeBindings then pushes only the changed values into the nested discountInclude binding
 * before running that binding's pending work. A full invalidation also resets the nested binding's
 * color scheme to the default.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.com.dogo_android.subscription.DogoSkuDetails;

import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

public class SubscriptionTrialBindingImpl extends LayoutOptionLabelDiscountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the included layout's binding and slot 2 is the view with
        // id trial_text, matching the casts in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_trial_explanation"}, new int[]{1}, new int[]{ResourceIds.layout_trial_explanation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.trial_text, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SubscriptionTrialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubscriptionTrialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, discountInclude at id 0, and onFieldChange ignores
        // every other id.
        super(bindingComponent, root, 1
            , (LayoutTrialExplanationBinding) bindings[1]
            , (TextView) bindings[2]
            );
        setContainedBinding(this.discountInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeDiscountInclude(LayoutTrialExplanationBinding DiscountInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x8 alone, the full-rebind bit that every
                // block in executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        discountInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDiscountInclude((LayoutTrialExplanationBinding) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (discountInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 52 and 55 go to the two setters. Any other id is reported as not set by returning
        // false.
        if (52 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (55 == variableId) {
            setSkuDetails((DogoSkuDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setSkuDetails(@Nullable DogoSkuDetails SkuDetails) {
        this.skuDetails = SkuDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock leaves a concurrent setter's bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Selected = this.selected;
        app.dogo.com.dogo_android.subscription.DogoSkuDetails skuDetails = this.skuDetails;
        // The color scheme depends on no variable, so it is set only when bit 0x8 is present, as
        // after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            discountInclude.setColorScheme(app.dogo.com.dogo_android.subscription.original.SubscriptionColorScheme.DEFAULT);
        }
        // Mask 0xc is skuDetails plus the full-rebind bit, and 0xa below is selected plus the
        // full-rebind bit. After setSelected alone the flags are 0x2: 0x2 & 0xc is 0 and 0x2 & 0xa
        // is 2, so only setHighlighted runs. A change reported by discountInclude gives 0x1, which
        // matches none of these masks and leads only to executeBindingsOn.
        if ((dirtyFlags & 0xcL) != 0) {
            discountInclude.setSkuDetails(skuDetails);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            discountInclude.setHighlighted(Selected);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(discountInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discountInclude
        flag 1 (0x2L): selected
        flag 2 (0x4L): skuDetails
        flag 3 (0x8L): null
    flag mapping end*/
}
