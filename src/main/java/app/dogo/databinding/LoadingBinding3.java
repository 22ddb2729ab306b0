/*
 * Gives typed access to the frame container, progress bar and root constraint layout of the
 * loading layout, and inflates that layout through the data binding runtime. Callers use the
 * three-argument inflate, which forwards the default binding component to the deprecated
 * four-argument form; that form names the layout id and casts the result.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class LoadingBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected LoadingBinding3(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , ProgressBar progressBar
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixed here decides which binding the runtime builds; the cast holds for
        // any subclass of this abstract type that the runtime returns.
        return (LoadingBinding3)ViewDataBinding.inflateInternal(inflater, ResourceIds.loading, root, attachToRoot, component);
    }

}
