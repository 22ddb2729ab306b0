/*
 * Concrete binding for a header layout with header and subheader texts that embeds
 * cell_library_article_empty_item as a nested binding. The nested binding occupies view slot 1 and
 * is observed as local field 0. This binding's invalidateAll, hasPendingBindings and
 * executeBindings forward to it. No variables exist, so the only flags are the nested-change bit
 * and the invalidate-all bit.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

public class LibraryEmptyBindingImpl extends ItemHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: root 0, the include 1, header text 2 and subheader text 3. The
        // setIncludes call places the include inside root slot 0, fills slot 1 and inflates it
        // from cell_library_article_empty_item.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"cell_library_article_empty_item"}, new int[] {1}, new int[] {ResourceIds.cell_library_article_empty_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header_text, 2);
        sViewsWithIds.put(ViewIds.subheader_text, 3);
    }
    private final ConstraintLayout mboundView0;

    public LibraryEmptyBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LibraryEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0 for the nested headerBinding.
        super(bindingComponent, root, 1
            , (CellLibraryArticleEmptyItemBinding) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Registers this binding as the container of headerBinding, the included layout built from
        // slot 1.
        setContainedBinding(headerBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so both rebind on the next pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested binding has it, so checking this binding
        // covers the include as well.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((CellLibraryArticleEmptyItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(CellLibraryArticleEmptyItemBinding HeaderBinding, int fieldId) {
        // For fieldId 0 this sets bit 0x1; executeBindings zeroes all flags without testing
        // individual bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The nested binding's pending work runs immediately, as part of this binding's pass.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
