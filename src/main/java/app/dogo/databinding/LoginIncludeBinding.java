/*
 * Abstract binding for a login layout that wraps an included LoginOptionsBinding and carries a
 * LoginViewModel and a LoginActionListener for subclasses to bind; static inflate methods create
 * it from ResourceIds.loginInclude.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.login_v2.LoginActionListener;
import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.resources.ResourceIds;

public abstract class LoginIncludeBinding extends ViewDataBinding {
    /**
     * Binding of the included options layout; its views are reached through it, not through fields
     * here.
     */
    public final LoginOptionsBinding include;

    /**
     * Fields where subclass setters can keep the current view model and action handler for
     * binding.
     */
    protected LoginViewModel mViewState;

    protected LoginActionListener mActionHandler;

    protected LoginIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LoginOptionsBinding include) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
    }

    /**
     * Takes a LoginActionListener, not a view model, despite the method name.
     */
    public abstract void setLoginViewModel(LoginActionListener ActionHandler);

    public abstract void setLoginState(LoginViewModel LoginState);

    public static LoginIncludeBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Uses the library's default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginIncludeBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent, Object component) {
        // With attachToParent false the view is inflated with parent's layout parameters but not
        // added to it.
        return ViewDataBinding.<LoginIncludeBinding>inflateInternal(inflater, ResourceIds.loginInclude, parent, attachToParent, component);
    }

}
