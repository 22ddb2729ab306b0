/*
 * Abstract binding for a layout with a primary and a secondary button, each with a label, that
 * reports clicks to an ActionPresenter. The presenter is kept in mAction and set through
 * setAction. The static inflate methods build the concrete binding for ResourceIds.action_buttons;
 * the three-argument form uses the default binding component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import actions.ActionPresenter;
import app.dogo.resources.ResourceIds;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    /**
     * The implementation reads this when a click arrives, and a click does nothing while it is
     * null.
     */
    protected ActionPresenter mAction;
    public final Button primaryButton;
    public final TextView primaryLabel;
    public final Button secondaryButton;
    public final TextView secondaryLabel;

    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton, TextView primaryLabel, Button secondaryButton, TextView secondaryLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.primaryLabel = primaryLabel;
        this.secondaryButton = secondaryButton;
        this.secondaryLabel = secondaryLabel;
    }
    public abstract void setAction(ActionPresenter Action);

    @Deprecated
    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object component) {
        return (ActionButtonsBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.action_buttons, root, attachToRoot, component);
    }

    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
