/*
 * Abstract binding for the fragment_login layout. It holds the included LoginOptionsBinding and
 * two model slots, a LoginActionListener and a LoginViewModel, which LoginFragmentBindingImpl
 * forwards to the included binding. The static inflate pair builds it through ViewDataBinding.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.com.dogo_android.login_v2.LoginActionListener;

public abstract class LoginFragmentBinding extends ViewDataBinding {
    /**
     * Binding of the included layout. The parent pushes both handlers into it and runs its
     * bindings after its own.
     */
    public final LoginOptionsBinding includedLogin;
    protected LoginActionListener mLoginHandler;
    protected LoginViewModel mEmailHandler;

    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoginOptionsBinding includedLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLogin = includedLogin;
    }

    public abstract void setLoginHandler(LoginActionListener loginHandler);

    public abstract void setEmailHandler(LoginViewModel emailHandler);

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component as the fourth argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, ResourceIds.fragment_login, root, attachToRoot, component);
    }
}
