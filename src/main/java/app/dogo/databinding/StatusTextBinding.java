/*
 * Concrete binding for a status row whose only bound expression writes a formatted progress string
 * into the secondary text view. mapBindings fills a four-slot array: the root at 0, the secondary
 * text at 1, and the id-only subtitle and button at 2 and 3. The constructor marks everything
 * dirty, and executeBindings then sets the text from a string resource with the fixed arguments 1
 * and 2, since no variable or observable feeds it.
 */
package app.dogo.databinding;

import android.view.View;

public class StatusTextBinding extends ButtonTextItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 2 and 3 hold the subtitle and the button. Index 1 carries a binding expression,
        // so mapBindings finds it by tag rather than through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.subtitle, 2);
        sViewsWithIds.put(app.dogo.resources.ViewIds.button, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public StatusTextBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StatusTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Only views with expressions had binding tags to clear; the subtitle and button were
        // found by id.
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and covers the constant text expression.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and resetting under the lock keeps a concurrent invalidateAll from being
        // lost, because its bit survives for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondaryTextString = null;

        if ((dirtyFlags & 0x1L) != 0) {

            // Formats the progress string with the constant arguments 1 and 2, using the secondary
            // text view's Resources.
            secondaryTextString = secondaryText.getResources().getString(app.dogo.resources.ResourceIds2.progress_format, 1, 2);
        }
        // With a single flag, this test matches the one above, so the text is written only when
        // 0x1 is set. Only invalidateAll and the initial all-ones value set it.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, secondaryTextString);
        }
    }
}
