/*
 * Concrete binding for a promo card layout that has no variables. It maps the card's views by id
 * and passes them to PromoCardBinding's constructor, tracking state with a single dirty flag.
 * invalidateAll sets the flag and requests a rebind, while executeBindings only clears it.
 * setVariable reports success for any id without storing anything, and hasPendingBindings is true
 * from construction until the first executeBindings.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class CardBinding extends PromoCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Assigns slots in the bindings array: 1 image, 2 title, 3 subtitle; slot 0 holds the root
        // card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card_image, 1);
        sViewsWithIds.put(ViewIds.card_title, 2);
        sViewsWithIds.put(ViewIds.card_subtitle, 3);
    }


    public CardBinding(DataBindingComponent component, View root) {
        // The size 4 covers the root at index 0 plus the three id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    private CardBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Zero local observable fields are declared, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (MaterialCardView) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Clears the card's layout tag, then setRootTag stores this binding on the root view.
        this.card.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes are synchronized on this instance so hasPendingBindings and executeBindings
        // see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
