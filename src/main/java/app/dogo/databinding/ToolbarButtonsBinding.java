/*
 * Binds a toolbar layout: a LinearLayout root plus a MaterialToolbar and six buttons looked up by
 * id. No variables or LiveData are bound, so the only work is the top inset padding applied on the
 * pass that invalidateAll() schedules from the constructor.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ViewIds;

import a6.ViewExtensions;

public class ToolbarButtonsBinding  extends ButtonBarBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public ToolbarButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eight slots: 0 is the tagged root, and 1 to 7 are the views in the static block.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ToolbarButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent,  View view, Object[] bindings) {
        // The slots here follow the order of the parent's constructor parameters, not their
        // numbers, so each index must match the id it is mapped to below; the 0 means no LiveData
        // slots.
        super(bindingComponent, view, 0, (Button) bindings[5], (Button) bindings[6], (Button) bindings[3], (Button) bindings[7], (Button) bindings[2], (MaterialToolbar) bindings[1], (Button) bindings[4]);
        // All bits are set here, but invalidateAll() below replaces them with 1.
        mDirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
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
        // Nothing is observed, so no change is ever reported.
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
            // The bits are copied and cleared under the lock before the view is touched.
            mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll(), so the padding is applied only on that pass.
        if ((dirtyFlags & 1) != 0) {
            ViewExtensions.setTopInsetPadding(rootLayout, null);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Changing an index here requires changing the matching cast in the constructor.
        sparseIntArray.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.edit_button, 2);
        sViewsWithIds.put(ViewIds.reset_button, 3);
        sViewsWithIds.put(ViewIds.play_button, 4);
        sViewsWithIds.put(ViewIds.pause_button, 5);
        sViewsWithIds.put(ViewIds.repeat_button, 6);
        sViewsWithIds.put(ViewIds.undo_button, 7);
    }
}
