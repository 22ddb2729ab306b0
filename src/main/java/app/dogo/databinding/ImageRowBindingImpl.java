/*
 * Concrete binding for an image-row layout. It finds the start image, row text and end image by id
 * and passes them, along with the root ConstraintLayout, to the BaseCellBinding constructor in the
 * order that constructor declares. It binds no variables and observes no fields, so the dirty-flag
 * methods only let the framework's rebind cycle run to completion, and executeBindings simply
 * clears the flags.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

public class ImageRowBindingImpl extends BaseCellBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here pairs with a cast in the private constructor; slot 0 is the root,
        // so there are 4 slots in all.
        sViewsWithIds.put(ViewIds.startImage, 1);
        sViewsWithIds.put(ViewIds.rowText, 2);
        sViewsWithIds.put(ViewIds.endImage, 3);
    }
    public ImageRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is start image, root layout, row text, end image, which is not the
        // order of the slot indexes.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root view.
        this.layout.setTag(null);

        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;

        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
