/*
 * Holds final references to a group, a text view, a material button and a constraint layout from
 * one layout, plus a PlanState model slot. Subclasses implement setViewModel to fill that slot.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.util.PlanState;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonGroupBinding extends ViewDataBinding {
    public final Group group;
    public final TextView text;
    public final MaterialButton button;
    public final ConstraintLayout container;
    protected PlanState mViewModel;

    /**
     * Only subclasses call this. The super call passes the binding component, the root view and
     * the count of observed local fields to ViewDataBinding, and then the four view references are
     * fixed.
     */
    protected ButtonGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Group group, TextView text, MaterialButton button, ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.text = text;
        this.button = button;
        this.container = container;
    }

    public abstract void setViewModel(PlanState viewModel);
}
