/*
 * Builds a FrameToolbarBaseBinding from an already inflated view. mapBindings gathers the root and
 * two id-mapped views into a three-slot array, and the constructor marks the binding dirty.
 * executeBindings then runs once, calling ViewExtensions.setTopInsetPadding on the root with null.
 * The binding has no variables or observed fields, so only another invalidateAll makes it dirty
 * again.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

public class FrameToolbarBinding extends FrameToolbarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slot 0 holds the root, so action_bar
        // takes slot 1 and frame_layout slot 2, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.action_bar, 1);
        sViewsWithIds.put(ViewIds.frame_layout, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; invalidateAll narrows it to the single bit 0x1 that
     * executeBindings tests.
     */
    private long mDirtyFlags = -1;


    public FrameToolbarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrameToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so an invalidateAll arriving mid-pass
            // sets them again and triggers another pass. For example, flags 0x1 give dirtyFlags
            // 0x1 and a field of 0, and the inset call runs. A later pass sees 0 and skips it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
        }
    }
}
