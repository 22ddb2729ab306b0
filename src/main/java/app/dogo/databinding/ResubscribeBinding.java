/*
 * Binding for a subscription resubscribe header made of a ConstraintLayout root, a price TextView
 * and an included layout_resubscribe_graph, whose binding is a StatsRowBinding. Its one variable,
 * results (id 58), is set through setResults, which marks a dirty bit and requests a rebind.
 * executeBindings then reads the dog name from results and passes it to
 * SubscriptionBindingAdapters.setPlaceholderText on priceText. The included binding is chained to
 * this one: invalidation, pending checks, the lifecycle owner and execution are all forwarded to
 * headerBinding. Dirty bits: 0x1 means the include changed, 0x2 means results was set and 0x4
 * means a full invalidation.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ResubscribeBinding extends LayoutSubscriptionResubscribeHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the three binding slots; setIncludes(0, ...) places the include inside slot 0
        // (the root) and puts its binding in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"layout_resubscribe_graph"}
            , new int[] {2}
            , new int[] {app.dogo.resources.ResourceIds.layout_resubscribe_graph});
        sViewsWithIds = null;
    }

    /**
     * Starting at -1 sets every bit, so a rebind is pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ResubscribeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ResubscribeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: id 0, the included graph binding, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (app.dogo.databinding.StatsRowBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        setContainedBinding(this.headerBinding);
        this.priceText.setTag(null);
        this.resultsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so this returns true if either binding needs a
        // rebind.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside executeBindings' 0x6 mask, so a full invalidation refreshes
            // priceText even if setResults was never called.
            mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onResubscribeGraphChanged((app.dogo.databinding.StatsRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onResubscribeGraphChanged(app.dogo.databinding.StatsRowBinding ResubscribeGraph, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 58 is the same id that setResults passes to notifyPropertyChanged; any other id leaves
        // variableSet false.
        if (58 == variableId) {
            setResults((app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResults(@Nullable app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults Results) {
        // subscriptionResults is inherited from the superclass; executeBindings reads it later.
        this.subscriptionResults = Results;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so flags set while binding runs
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults results = subscriptionResults;
        java.lang.String resultsDogName = null;

        // 0x6 is 0x2 or 0x4. For example, flags 0x1 give 0x1 & 0x6 = 0, so priceText is left
        // unchanged, while 0x2 gives 0x2 and the text is refreshed.
        if ((dirtyFlags & 0x6L) != 0) {

                // read results != null ? results.dogName : null
                resultsDogName = (results != null) ? results.getDogName() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When results is null, the adapter receives null.
            app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters.setPlaceholderText(this.priceText, resultsDogName);
        }
        // Runs the include's pending bindings after this binding's own, whichever flags were set.
        executeBindingsOn(headerBinding);
    }
}
