/*
 * Abstract binding for a share prompt layout that exposes two buttons and a message text. It has a
 * SharePromptViewModel variable whose setter the concrete subclass implements. Its inflate methods
 * load share_prompt_layout through ViewDataBinding.inflateInternal, and the three-argument form
 * delegates to the four-argument one with DataBindingUtil's default component.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class ButtonBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final TextView messageText;
    public final Button secondaryButton;
    protected shareprompt.SharePromptViewModel viewModel;
    /**
     * The three views arrive in field order and are stored unchanged, after the base class records
     * the component, root and local field count.
     */
    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button PrimaryButton
            , TextView MessageText
            , Button SecondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = PrimaryButton;
        this.messageText = MessageText;
        this.secondaryButton = SecondaryButton;
    }
    public abstract void setViewModel(shareprompt.SharePromptViewModel ViewModel);

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the inflated view is added to root; either way the returned
        // binding is cast to this type.
        return (ButtonBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.share_prompt_layout, root, attachToRoot, component);
    }

}
