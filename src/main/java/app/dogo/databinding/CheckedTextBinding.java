/*
 * Binds one text label into a checkable text view held in a constraint layout. setLabel stores the
 * value, marks a dirty bit, notifies observers and requests a rebind. executeBindings later takes
 * and clears the dirty bits under the object lock, and writes the label only when the label bit or
 * the full-rebind bit is set. No observable fields are tracked, so only setLabel or invalidateAll
 * cause work.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckedTextBinding extends CheckedTextItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with the
     * single full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    public CheckedTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 holds the root layout and slot 1 the checked text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CheckedTextBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.checkedTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 1 is set. Because 0x2 & 0x3 is nonzero, the next executeBindings writes the
            // label even if setLabel was never called.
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
        switch (localFieldId) {
        }
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 57 is the same id that setLabel reports through notifyPropertyChanged. A non-String
            // value for this id throws ClassCastException.
            if (57 == variableId) {
                setLabel((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A setter that runs meanwhile either
        // lands in this snapshot or sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.mLabel;
        // bit 0: label changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.checkedTextView, label);
        }
    }
}
