/*
 * Binds a PaletteCategory view model to a title and a list by handing it to the two
 * PaletteBindings helpers. setViewModel stores the model, sets a dirty bit and requests a rebind.
 * executeBindings clears the bits under a lock and calls both helpers with the same model whenever
 * that bit or the full-rebind bit was set.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.palette.PaletteCategory;

public class DebugItemBinding extends RecyclerTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layout;
    // bit set of pending rebinds, all bits set until the first binding
    private long mDirtyFlags = -1L;

    public DebugItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 for the root ConstraintLayout, 1 for the title text and 2 for the
        // recycler view. sViewsWithIds is null because every mapped view takes part in binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DebugItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and bit 0x1 is set by setViewModel. The
                // constructor's call replaces the initial -1 with 0x2.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled. Other ids return false, and an object that is not a
        // PaletteCategory fails the cast.
        if (9 == variableId) {
            setViewModel((PaletteCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaletteCategory ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR happens under the lock that executeBindings uses to clear the flags, so this
            // change is not lost between the read and the reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never schedule a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaletteCategory viewModel = this.viewModel;

        // Mask 0x3 matches either setViewModel (0x1) or a full rebind (0x2). After the
        // constructor, the flags are 0x2, so the helpers run once with a null model.
        if ((dirtyFlags & 0x3L) != 0) {

            // The list is bound before the label. A null viewModel is passed to both helpers as it
            // is.
            app.dogo.com.dogo_android.debug.PaletteBindings.bindPaletteList(this.recyclerView, viewModel);
            app.dogo.com.dogo_android.debug.PaletteBindings.bindPaletteLabel(this.titleText, viewModel);
        }
    }
}
