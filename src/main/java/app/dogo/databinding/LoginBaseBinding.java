/*
 * Abstract binding for a login screen that exposes a ProgressBar and a title TextView, with a
 * LoginViewModel variable set through setViewModel.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.login_v2.LoginViewModel;

public abstract class LoginBaseBinding extends ViewDataBinding {

    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView titleText;
    /**
     * Protected so a subclass can read the model when it binds the two views.
     */
    protected LoginViewModel viewModel;

    protected LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
    public abstract void setViewModel(LoginViewModel viewModel);
}
