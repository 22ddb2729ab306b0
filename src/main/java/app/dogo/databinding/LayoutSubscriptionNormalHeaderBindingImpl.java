package app.dogo.databinding;

import android.view.View;

/**
 * Subscription header whose title depends on whether results report a free trial. The background
 * image is only referenced, never bound.
 */
public class LayoutSubscriptionNormalHeaderBindingImpl extends app.dogo.databinding.LayoutSubscriptionNormalHeaderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.background_image, 2);
    }

    public LayoutSubscriptionNormalHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots for indices 0–2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSubscriptionNormalHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.title.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside mask 0x3, so the first pass sets the title.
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
        // results is not observed, so changes inside it do not update the title. Call setResults
        // again to refresh.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 58 must match the notifyPropertyChanged(58) call in setResults.
        if (58 == variableId) {
            setResults((app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResults(app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults Results) {
        this.results = Results;
        synchronized(this) {
            // Bit 0x1 is also inside 0x3, so each setResults recomputes the title.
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
        boolean resultsIsFreeTrialAvailable = false;
        app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults results = this.results;

        // With no results the flag stays false, and setHeaderTitle receives false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (results != null) {
                    // read results.isFreeTrialAvailable()
                    resultsIsFreeTrialAvailable = results.isFreeTrialAvailable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters.setHeaderTitle(this.title, resultsIsFreeTrialAvailable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: results
        0x2L: all bindings
    flag mapping end*/
}
