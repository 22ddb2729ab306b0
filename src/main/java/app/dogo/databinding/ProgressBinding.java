/*
 * Binds a loading layout: a root ConstraintLayout plus a FrameLayout and a ProgressBar looked up
 * by id. It holds no variables or LiveData, so the only binding work is the top and bottom inset
 * padding applied on the pass that invalidateAll() schedules from the constructor.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.resources.ViewIds;

import a6.ViewExtensions;

public class ProgressBinding  extends LoadingBinding3 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 is the tagged root, and 1 and 2 are the views listed in the static block.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ProgressBinding(androidx.databinding.DataBindingComponent bindingComponent,  View view, Object[] bindings) {
        // Zero LiveData slots; the casts of slots 1 and 2 rely on the static block putting the
        // overlay at 1 and the progress bar at 2.
        super(bindingComponent, view, 0, (FrameLayout) bindings[1], (ProgressBar) bindings[2], (ConstraintLayout) bindings[0]);
        // All bits are set here, but invalidateAll() below replaces them with 1.
        mDirtyFlags = -1;
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Any variable id is accepted and nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock before any view is touched.
            mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll(), so both paddings are applied only on that pass.
        if ((dirtyFlags & 1) != 0) {
            ViewExtensions.setTopInsetPadding(rootLayout, null);
            ViewExtensions.setBottomInsetPadding(rootLayout, null);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These indices must stay in line with the casts in the constructor.
        sparseIntArray.put(ViewIds.loading_overlay, 1);
        sViewsWithIds.put(ViewIds.progressBar, 2);
    }
}
