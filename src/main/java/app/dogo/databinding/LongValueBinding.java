/*
 * Abstract binding for a layout with one TextView and a nullable Long variable that a subclass
 * binds. The inflate overloads inflate ResourceIds.long_value, using the default component unless
 * one is given.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.resources.ResourceIds;

public abstract class LongValueBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView textView;

    protected Long mValue;

    protected LongValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * Takes a boxed Long, so null is accepted and passed on to the subclass.
     */
    public abstract void setValue(Long value);

    public static LongValueBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LongValueBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (LongValueBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.long_value, root, attachToRoot, component);
    }

}
