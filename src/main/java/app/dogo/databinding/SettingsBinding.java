/*
 * Abstract binding for a settings screen: a FrameLayout plus two nested bindings for included
 * layouts. It holds three view models, which a subclass binds through the abstract setters.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.com.dogo_android.components.snackbar.SnackBarController;
import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.com.dogo_android.settings.SettingsViewModel;

public abstract class SettingsBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.FrameLayout layout;

    /**
     * Nested binding for the included login layout.
     */
    public final LoginBaseBinding includedLayout;

    /**
     * Nested binding for the included snackbar layout.
     */
    public final SnackbarBinding includedContent;

    protected SnackBarController mSnackbarViewModel;
    protected LoginViewModel mLoginViewModel;
    protected SettingsViewModel mSettingsViewModel;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout layout, LoginBaseBinding includedLayout, SnackbarBinding includedContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.includedLayout = includedLayout;
        this.includedContent = includedContent;
    }

    /**
     * Sets the variable {@code snackbarViewModel}.
     * @param snackbarViewModel new value
     */
    public abstract void setSnackbarViewModel(SnackBarController snackbarViewModel);

    /**
     * Sets the variable {@code loginViewModel}.
     * @param loginViewModel new value
     */
    public abstract void setLoginViewModel(LoginViewModel loginViewModel);

    /**
     * Sets the variable {@code settingsViewModel}.
     * @param settingsViewModel new value
     */
    public abstract void setSettingsViewModel(SettingsViewModel settingsViewModel);
}
