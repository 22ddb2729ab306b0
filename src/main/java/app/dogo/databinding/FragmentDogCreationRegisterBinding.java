package app.dogo.databinding;

import android.view.View;

/**
 * Base binding for the login_screen layout. header is the binding of an included layout, and the
 * two view-model variables are set through the abstract setters.
 */
public abstract class FragmentDogCreationRegisterBinding extends androidx.databinding.ViewDataBinding {

    public final app.dogo.databinding.LoginLayoutBinding header;
    protected app.dogo.com.dogo_android.login_v2.LoginViewModel mLoginState;
    protected app.dogo.com.dogo_android.login_v2.LoginActionListener mLoginHandler;

    protected FragmentDogCreationRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.dogo.databinding.LoginLayoutBinding header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }

    /**
     * Both setters accept null values.
     */
    public abstract void setLoginState(@androidx.annotation.Nullable app.dogo.com.dogo_android.login_v2.LoginViewModel LoginState);

    public abstract void setLoginHandler(@androidx.annotation.Nullable app.dogo.com.dogo_android.login_v2.LoginActionListener LoginHandler);

    @androidx.annotation.NonNull
    public static FragmentDogCreationRegisterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The deprecated overload passes the given component to
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentDogCreationRegisterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.login_screen, root, attachToRoot, component);
    }
}
