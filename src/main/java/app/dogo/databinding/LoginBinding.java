/*
 * Abstract binding that holds eight form views, among them two TextInputLayouts, a submit Button
 * and a MaterialToolbar. It exposes setters for a LoginViewModel and a LoginActionListener. The
 * constructor only stores the views handed over by the concrete subclass, which implements both
 * setters. The two inflate methods create that subclass for ResourceIds.login: the three-argument
 * one uses the default binding component, and the deprecated four-argument one takes the component
 * from the caller.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import app.dogo.com.dogo_android.login_v2.LoginActionListener;
import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.resources.ResourceIds;

/**
 * Holds the login form views plus two state variables, a LoginViewModel and a LoginActionListener, each
 * with its own setter.
 */
public abstract class LoginBinding extends ViewDataBinding {
    /**
     * The fields are declared after the constructor, but because they are final, Java still
     * requires each one to be assigned exactly once here.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout emailLayout, ConstraintLayout formContainer, TextView titleText, ImageView logoImage, TextInputLayout passwordLayout, Button submitButton, TextView subtitleText, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailLayout = emailLayout;
        this.formContainer = formContainer;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    /**
     * Values the subclass setters keep for binding; each is null until its setter is called.
     */
    protected LoginViewModel mPrimaryState;
    protected LoginActionListener mSecondaryState;
    public final TextInputLayout emailLayout;
    public final ConstraintLayout formContainer;
    public final TextView titleText;
    public final ImageView logoImage;
    public final TextInputLayout passwordLayout;
    public final Button submitButton;
    public final TextView subtitleText;
    public final MaterialToolbar toolbar;

    public abstract void setSecondaryState(LoginActionListener SecondaryState);

    public abstract void setPrimaryState(LoginViewModel PrimaryState);

    @Deprecated
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object component) {
        return (LoginBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.login, root, attachToRoot, component);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
