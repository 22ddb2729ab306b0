/*
 * Maps a card layout's views into seven binding slots and passes them to the superclass. The slots
 * are the root container, the material card, a title and four images. The layout binds no
 * expressions, so invalidation just sets a flag that executeBindings clears without touching any
 * view.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

public class MaterialCardBinding extends CardItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot index. The root container takes slot 0, so the ids fill
        // slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card, 1);
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.leading_image, 3);
        sViewsWithIds.put(ViewIds.trailing_image, 4);
        sViewsWithIds.put(ViewIds.overlay_image, 5);
        sViewsWithIds.put(ViewIds.background_image, 6);
    }

    private long mDirtyFlags = -1L;
    public MaterialCardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MaterialCardBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Each view is cast from its slot number, and the argument order follows the superclass
        // constructor rather than the slot order. For example, the title from slot 2 comes before
        // the card from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag. It has no readers other than hasPendingBindings.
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
        switch (localFieldId) {
        }
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole effect, so hasPendingBindings reports false after the
        // next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
