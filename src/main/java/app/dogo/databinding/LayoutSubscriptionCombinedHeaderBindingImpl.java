package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults;

/**
 * Binds OriginalSubscriptionResults to a root layout that holds two included headers. Only one
 * header is visible at a time, chosen by isResubscribe.
 */
public class LayoutSubscriptionCombinedHeaderBindingImpl extends LayoutSubscriptionCombinedHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means results changed and bit 0x2 means a full rebind. Starting at -1 sets every
     * bit, so the first pass treats everything as dirty.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;
    private final LayoutSubscriptionNormalHeaderBinding includedLayoutSubscriptionNormalHeader;
    private final LayoutSubscriptionResubscribeHeaderBinding includedLayoutSubscriptionResubscribeHeader;

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includes =
              new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        // Both includes sit in slot 0, the root, and fill bindings[1] and bindings[2]. The size 3
        // used here and passed to D must cover slots 0 to 2.
        includes.setIncludes(0, new String[]{"layout_subscription_normal_header", "layout_subscription_resubscribe_header"},
                new int[]{1,2},
                new int[]{app.dogo.resources.ResourceIds.layout_subscription_normal_header,app.dogo.resources.ResourceIds.layout_subscription_resubscribe_header});
        sViewsWithIds = null;
    }
    public LayoutSubscriptionCombinedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
              View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSubscriptionCombinedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.includedLayoutSubscriptionNormalHeader = (LayoutSubscriptionNormalHeaderBinding) bindings[1];
        setContainedBinding(this.includedLayoutSubscriptionNormalHeader);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includedLayoutSubscriptionResubscribeHeader = (LayoutSubscriptionResubscribeHeaderBinding) bindings[2];
        setContainedBinding(this.includedLayoutSubscriptionResubscribeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set here. The included headers are reset as well so they
            // rebind with this one.
            mDirtyFlags = 2;
        }
        this.includedLayoutSubscriptionNormalHeader.invalidateAll();
        this.includedLayoutSubscriptionResubscribeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayoutSubscriptionNormalHeader.setLifecycleOwner(lifecycleOwner);
        this.includedLayoutSubscriptionResubscribeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // A change is pending if this binding or either header still has dirty state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayoutSubscriptionNormalHeader.hasPendingBindings()) {
            return true;
        }
        if (includedLayoutSubscriptionResubscribeHeader.hasPendingBindings()) {
            return true;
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
        // Only variable id 58 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (58 == variableId) {
            setResults((OriginalSubscriptionResults) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResults(OriginalSubscriptionResults Results) {
        this.mResults = Results;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OriginalSubscriptionResults resultsIsResubscribe = null;
        boolean resultsIsResubscribe1 = false;
        OriginalSubscriptionResults results = this.mResults;

        // Mask 0x3 covers the results bit and the full-rebind bit, so the headers refresh on the
        // first pass even if results was never set. A null results leaves the flag false, which
        // shows the normal header.
        if ((dirtyFlags & 0x3L) != 0) {
            if (results != null) {
                resultsIsResubscribe = results;
            }
            if (resultsIsResubscribe != null) {
                resultsIsResubscribe1 = resultsIsResubscribe.isResubscribe();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Gone-if and visible-if use the same flag, so the two headers never show together.
            a6.ViewExtensions.setGoneIf(this.includedLayoutSubscriptionNormalHeader.getRoot(), resultsIsResubscribe1);
            this.includedLayoutSubscriptionNormalHeader.setResults(results);
            a6.ViewExtensions.setVisibleIf(this.includedLayoutSubscriptionResubscribeHeader.getRoot(), resultsIsResubscribe1);
            this.includedLayoutSubscriptionResubscribeHeader.setResults(results);
        }
        // The included bindings are passed to q after their results are set above, so they see
        // this pass's value.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedLayoutSubscriptionNormalHeader);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedLayoutSubscriptionResubscribeHeader);
    }
}
