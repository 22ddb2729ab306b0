/*
 * Binding for a layout holding one TextSwitcher plus a bindable currentValue that a subclass
 * applies to it.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextSwitcherBinding extends ViewDataBinding {
    @NonNull
    public final TextSwitcher textSwitcher;

    /**
     * Boxed Integer, so the field is null until a value is assigned.
     */
    @Bindable
    protected Integer currentValue;

    protected TextSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextSwitcher textSwitcher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textSwitcher = textSwitcher;
    }
}
