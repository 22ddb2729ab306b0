/*
 * Abstract data-binding base for a cell layout with a divider and left and right icons. Subclasses
 * locate the views and pass them to the constructor, which stores them as public final references.
 */
package app.dogo.databinding;

import android.view.View;

public abstract class EmptyCellBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View divider;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;

    /**
     * Receives views a subclass has already located and cast. It hands the binding bookkeeping to
     * ViewDataBinding before storing them.
     */
    protected EmptyCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

}
