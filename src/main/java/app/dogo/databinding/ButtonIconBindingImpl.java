/*
 * Binds a button card: mapBindings puts the root ConstraintLayout in slot 0 and the icon, title,
 * text and button views, found by id, in slots 1 to 4. Variable id 70 is stored as the card item,
 * but executeBindings writes nothing to the views, so a binding pass just clears the dirty flags
 * set by invalidateAll.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import cards.ButtonCardItem;
import app.dogo.resources.ViewIds;

public class ButtonIconBindingImpl extends ButtonCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay below 5, the array size the public constructor passes to
        // mapBindings; slot 0 is left for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.buttonCardIcon, 1);
        sViewsWithIds.put(ViewIds.buttonCardTitle, 2);
        sViewsWithIds.put(ViewIds.buttonCardText, 3);
        sViewsWithIds.put(ViewIds.buttonCardButton, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ButtonIconBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (button, icon, title, text), not slot order.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (70 == variableId) {
            setItem((ButtonCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ButtonCardItem Item) {
        // Only stores the item; no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.cardItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings reports false until invalidateAll sets bit 0x2 again.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
