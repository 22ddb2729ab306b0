/*
 * Binds a card cell whose single bound value is the divider background, set on each full rebind;
 * there are no variables or observed fields. invalidateAll sets the one dirty bit and
 * executeBindings applies it.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;
import a6.ViewBindingAdapters;

public class ViewImageCardBinding extends EmptyCellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // leftIcon and rightIcon are id-only views in slots 2 and 3.
        sViewsWithIds.put(ViewIds.leftIcon, 2);
        sViewsWithIds.put(ViewIds.rightIcon, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields; the divider is slot 1 and has its tag cleared below.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Passes null as the background each time the full-rebind bit is set.
            ViewBindingAdapters.setViewBackground(this.divider, null);
        }
    }
    // one bit per binding that still has to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
