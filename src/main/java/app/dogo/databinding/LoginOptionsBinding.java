/*
 * Abstract binding for the fragment_login_options layout. It holds final references to its text,
 * image, button, toolbar and container views, plus a LoginActionListener slot and a LoginViewModel
 * slot. LoginFragmentBindingImpl holds one of these as an included child and pushes both handlers
 * in through the abstract setters. The static inflate pair can also build it on its own.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.com.dogo_android.login_v2.LoginActionListener;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class LoginOptionsBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView logo;
    public final ImageView backIcon;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final ConstraintLayout container;
    public final TextView subtitle;
    public final ImageView icon;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final MaterialToolbar toolbar;
    public final TextView footer;
    /**
     * Handler slots filled through the abstract setters, which LoginFragmentBindingImpl calls
     * whenever its own copies change.
     */
    protected LoginActionListener mLoginHandler;
    protected LoginViewModel mEmailHandler;

    /**
     * Each view reference is assigned once here and is final, so it stays the same for the life of
     * the binding.
     */
    protected LoginOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title, ImageView logo, ImageView backIcon, Button primaryButton
            , Button secondaryButton, Button tertiaryButton, ConstraintLayout container
            , TextView subtitle, ImageView icon, TextView label1, TextView label2
            , TextView label3, MaterialToolbar toolbar, TextView footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.logo = logo;
        this.backIcon = backIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.container = container;
        this.subtitle = subtitle;
        this.icon = icon;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    /**
     * LoginFragmentBindingImpl.executeBindings calls this when the parent's login handler flag or
     * full-refresh flag is set.
     */
    public abstract void setLoginHandler(LoginActionListener loginHandler);

    /**
     * LoginFragmentBindingImpl.executeBindings calls this when the parent's email handler flag or
     * full-refresh flag is set.
     */
    public abstract void setEmailHandler(LoginViewModel emailHandler);

    public static LoginOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_login_options. When attachToRoot is false, the view is returned
        // without being added to root.
        return ViewDataBinding.<LoginOptionsBinding>inflateInternal(inflater, ResourceIds.fragment_login_options, root, attachToRoot, component);
    }
}
