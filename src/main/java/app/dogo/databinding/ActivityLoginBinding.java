package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for a dialog layout binding. It holds the frame, a nested login content binding and a
 * nested snackbar footer binding; subclasses bind the snackbar controller and the login view
 * model.
 */
public abstract class ActivityLoginBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final app.dogo.databinding.LoginBaseBinding contentView;
    @NonNull
    public final app.dogo.databinding.SnackbarBinding footerBinding;

    protected app.dogo.com.dogo_android.components.snackbar.SnackBarController mSnackbarViewModel;
    protected app.dogo.com.dogo_android.login_v2.LoginViewModel mLoginViewModel;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameContainer
        , app.dogo.databinding.LoginBaseBinding contentView
        , app.dogo.databinding.SnackbarBinding footerBinding
        ) {
        // localFieldCount is the number of fields the subclass observes.
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.contentView = contentView;
        this.footerBinding = footerBinding;
    }
    public abstract void setSnackbarViewModel(@Nullable app.dogo.com.dogo_android.components.snackbar.SnackBarController SnackbarViewModel);
    public abstract void setLoginViewModel(@Nullable app.dogo.com.dogo_android.login_v2.LoginViewModel LoginViewModel);

}
