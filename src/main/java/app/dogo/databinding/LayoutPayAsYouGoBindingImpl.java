package app.dogo.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.subscription.DogoSkuDetails;
import app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters;
import app.dogo.com.dogo_android.subscription.original.CouponWrapper;
import app.dogo.com.dogo_android.subscription.original.normal.ApplyDiscountCallback;
import app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults;
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel;
import a6.ViewExtensions;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

/**
 * Bits: 1 is the included coupon binding, 2 the results live data, 4 the apply discount callback,
 * 8 the view model and 16 the full pass.
 */
public class LayoutPayAsYouGoBindingImpl extends LayoutPayAsYouGoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // One bit per observed include, live data or variable, the highest bit forces the first full binding pass
    private long mDirtyFlags = -1L;

    static {
        // Eight slots. The include sits inside the root (slot 0) and takes slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0,
            new String[]{"layout_subscription_apply_discount"}, new int[]{3}, new int[]{ResourceIds.layoutSubscriptionApplyDiscount}
        );
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.iconView, 4);
        sViewsWithIds.put(ViewIds.footnoteText, 5);
        sViewsWithIds.put(ViewIds.badgeIcon, 6);
        sViewsWithIds.put(ViewIds.applyButton, 7);
    }

    public LayoutPayAsYouGoBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {
        this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                8,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private LayoutPayAsYouGoBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Two observed fields: the include and the results live data.
        super(
            bindingComponent,
            root,
            2,
            (CouponBinding) bindings[3],
            (android.widget.ImageView) bindings[4],
            (android.widget.TextView) bindings[2],
            (android.widget.ImageView) bindings[6],
            (com.google.android.material.button.MaterialButton) bindings[7],
            (android.widget.TextView) bindings[1],
            (android.widget.TextView) bindings[5]
        );
        setContainedBinding(this.applyDiscountInclude);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        // The include is invalidated too, so it rebinds its own views.
        this.applyDiscountInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onChange0((CouponBinding) object, fieldId);
            case 1:
                return onChange1((LiveData<OriginalSubscriptionResults>) object, fieldId);
        }
        return false;
    }

    /**
     * A change inside the include sets bit 1, which no mask below tests. The include's own pass at
     * the end of executeBindings handles it, and hasPendingBindings reports it.
     */
    private boolean onChange0(CouponBinding ApplyDiscountInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChange1(LiveData<OriginalSubscriptionResults> ViewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that the include observes its live data with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.applyDiscountInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 sets the callback and 70 the view model; any other id returns false.
        if (6 == variableId) {
            setApplyDiscountCallback((ApplyDiscountCallback) variable);
        } else if (70 == variableId) {
            setViewModel((SubscriptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setApplyDiscountCallback(ApplyDiscountCallback ApplyDiscountCallback) {
        this.applyDiscountCallback = ApplyDiscountCallback;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SubscriptionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApplyDiscountCallback applyDiscountCallback = this.applyDiscountCallback;
        DogoSkuDetails viewModelResultsPayAsYouGoSku = null;
        LiveData<OriginalSubscriptionResults> viewModelResults = null;
        SubscriptionViewModel viewModel = this.viewModel;
        OriginalSubscriptionResults viewModelResultsValue = null;
        CouponWrapper viewModelResultsCouponWrapper = null;

        // 0x1a = 2|8|16: results changed, the view model was replaced, or this is a full pass. A
        // null view model or a null results value leaves the sku and coupon null.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    viewModelResults = viewModel.getResults();
                }
                // Index 1 must match case 1 in onFieldChange. A null holder drops the previous
                // registration.
                updateLiveDataRegistration(1, viewModelResults);


                if (viewModelResults != null) {
                    viewModelResultsValue = viewModelResults.getValue();
                }


                if (viewModelResultsValue != null) {
                    viewModelResultsPayAsYouGoSku = viewModelResultsValue.getPayAsYouGoSku();
                    viewModelResultsCouponWrapper = viewModelResultsValue.getCouponWrapper();
                }
        }
        // 0x14 = 4|16: the callback is pushed into the include only when it is replaced or on a
        // full pass.
        if ((dirtyFlags & 0x14L) != 0) {
            this.applyDiscountInclude.setCallback(applyDiscountCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.applyDiscountInclude.setCoupon(viewModelResultsCouponWrapper);
                SubscriptionBindingAdapters.payAsYouGoDescription(this.titleText, viewModelResultsPayAsYouGoSku);
                SubscriptionBindingAdapters.payAsYouGoOffer(this.priceText, viewModelResultsPayAsYouGoSku);
        }
        // Insets are applied only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewExtensions.setTopInsetPadding(this.mboundView0, null);
            ViewExtensions.setBottomInsetPadding(this.mboundView0, null);
        }
        // Runs after the include's variables are set above, so the include binds the new coupon
        // and callback in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.applyDiscountInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.applyDiscountInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
