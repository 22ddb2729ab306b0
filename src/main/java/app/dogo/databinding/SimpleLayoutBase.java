package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A layout with only its root view and no variables.
 */
public abstract class SimpleLayoutBase extends ViewDataBinding {


    protected SimpleLayoutBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
