/*
 * Declares the data-binding base for a layout with one CheckedTextView, exposing that view and a
 * label value, and creates instances by inflating the checked-item layout through the library's
 * inflateInternal.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class CheckedItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckedTextView checkedText;
    protected String label;

    protected CheckedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckedTextView checkedText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedText = checkedText;
    }
    public abstract void setLabel(@Nullable String label);

    @NonNull
    public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the process-wide default binding component from DataBindingUtil, so callers
        // that have no component get the four-argument form with that default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates layout_checked_item under root, attaching it only when
        // attachToRoot is true, and returns the generated binding, which is cast to this type.
        return (CheckedItemBinding)inflateInternal(inflater, app.dogo.resources.ResourceIds.layout_checked_item, root, attachToRoot, bindingComponent);
    }
}
