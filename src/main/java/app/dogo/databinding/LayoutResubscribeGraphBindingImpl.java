package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

/**
 * Stats row binding with no bound expressions. Its views are only exposed through the base class.
 */
@SuppressWarnings("unchecked")
public class LayoutResubscribeGraphBindingImpl extends StatsRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.statIcon, 1);
        viewsWithIds.put(ViewIds.statFirstText, 2);
        viewsWithIds.put(ViewIds.statSecondText, 3);
        viewsWithIds.put(ViewIds.statThirdText, 4);
        viewsWithIds.put(ViewIds.statFourthText, 5);
        viewsWithIds.put(ViewIds.statDivider, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LayoutResubscribeGraphBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private LayoutResubscribeGraphBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six views from slots 1 to 6, all found by id. Slot 0 is the root. There are no local
        // fields to observe.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag is invalidate-all, 0x1. It replaces the all-ones start value.
                this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only between invalidateAll and the next pass.
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flags. After it, hasPendingBindings
        // returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
