/*
 * The constructor maps seven view slots, clears their tags, registers the root and calls
 * invalidateAll. From then until executeBindings runs, hasPendingBindings reports true.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the six value texts of the default reminder header. It has no variables, so binding only
 * clears its dirty flag. Slots: 0 the root, 1 to 6 the values in order.
 */
public class LayoutTrainingReminderDefaultHeaderBindingImpl extends LayoutTrainingReminderDefaultHeaderBinding {
    /**
     * Starts at -1 so the binding is already dirty before the constructor calls invalidateAll; any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public LayoutTrainingReminderDefaultHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 covers slots 0 to 6; no included layouts or id-only views are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private LayoutTrainingReminderDefaultHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        // mapBindings has already filled the slots, so each view's tag is set to null.
        this.rootLayout.setTag(null);
        this.valueOne.setTag(null);
        this.valueTwo.setTag(null);
        this.valueThree.setTag(null);
        this.valueFour.setTag(null);
        this.valueFive.setTag(null);
        this.valueSix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is used; any nonzero value means a pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
