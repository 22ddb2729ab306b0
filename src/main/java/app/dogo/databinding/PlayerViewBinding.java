/*
 * Binds a layout whose only mapped view is a PlayerView at the root; with no variables or
 * LiveData, each pass just clears the dirty bits.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.media3.ui.PlayerView;

public class PlayerViewBinding  extends VideoPlayerBinding5 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public PlayerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // One slot is mapped, the root, which the parent receives as playerView.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private PlayerViewBinding(androidx.databinding.DataBindingComponent bindingComponent,  View view, Object[] bindings) {
        // Zero LiveData slots, so nothing is ever registered for observation.
        super(bindingComponent, view, 0, (PlayerView) bindings[0]);
        // All bits are set here, but invalidateAll() below replaces them with 1.
        mDirtyFlags = -1;
        playerView.setTag(null);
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
        // Nothing is observed, so no field change is ever reported.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Any variable id is accepted and nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bits is all a pass does; afterwards hasPendingBindings() returns false.
            mDirtyFlags = 0;
        }
    }
}
