/*
 * Abstract binding for a layout built around a single CheckedTextView, with a label variable that
 * subclasses bind through setLabel and static inflate methods that create it.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class CheckedTextItemBinding extends ViewDataBinding {
    public final CheckedTextView checkedTextView;

    /**
     * Field where a subclass's setLabel implementation can keep the label for binding.
     */
    protected String mLabel;

    protected CheckedTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     CheckedTextView checkedTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedTextView = checkedTextView;
    }

    public abstract void setLabel(String Label);

    public static CheckedTextItemBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // Uses the library's default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckedTextItemBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent, Object component) {
        // Inflates ResourceIds.checkedTextItem; with attachToParent false the view is not added to
        // parent.
        return ViewDataBinding.<CheckedTextItemBinding>inflateInternal(inflater, ResourceIds.checkedTextItem, parent, attachToParent, component);
    }

}
