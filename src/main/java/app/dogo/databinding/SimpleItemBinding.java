/*
 * Stores a title text view and a divider view passed in by a subclass; it declares no bound
 * variables and no inflate methods.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {

    public final TextView titleText;
    public final View divider;

    protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
    }
}
