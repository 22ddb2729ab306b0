/*
 * Base binding for a snackbar layout. It holds a FrameLayout container and an embedded
 * SnackbarBinding, plus a SnackBarController that a subclass stores through the abstract
 * setSnackbar.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.com.dogo_android.components.snackbar.SnackBarController;

public abstract class SnackbarBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    /**
     * A whole nested binding, so a subclass can forward the controller and the lifecycle owner to
     * it.
     */
    @NonNull
    public final SnackbarBinding animationComponent;



    protected SnackBarController mSnackbar;

    protected SnackbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , SnackbarBinding animationComponent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.animationComponent = animationComponent;
    }


    public abstract void setSnackbar(@Nullable SnackBarController Snackbar);


}
