/*
 * Declares the abstract binding for a FrameLayout that hosts an included snackbar layout, with one
 * bindable controller variable set through an abstract setter.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SnackbarHostBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected app.dogo.com.dogo_android.components.snackbar.SnackBarController mSnackbarState;
    // views
    @NonNull
    public final FrameLayout snackbarContainer;
    /**
     * The included binding is nullable, so code using it must allow for a layout without it.
     */
    @Nullable
    public final SnackbarBinding snackbarView;

    // setters
    public abstract void setSnackbarState(@Nullable app.dogo.com.dogo_android.components.snackbar.SnackBarController snackbarState);

    // constructor
    protected SnackbarHostBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout snackbarContainer
        , SnackbarBinding snackbarView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.snackbarContainer = snackbarContainer;
        this.snackbarView = snackbarView;
    }
}
