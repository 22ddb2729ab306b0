/*
 * Wraps a small row layout made of a leading icon, a text label and a trailing icon, and has no
 * bindable variables. Instances come from inflate, which inflates ResourceIds.iconTextLayout
 * through the data binding runtime.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

public abstract class IconTextBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final TextView label;
    public final AppCompatImageView trailingIcon;

    /**
     * Stores the three views in the order the subclass supplies them. The two AppCompatImageView
     * parameters share a type, so swapping them would compile silently.
     */
    protected IconTextBinding(final Object component, final View view, final int n, final AppCompatImageView icon, final TextView label, final AppCompatImageView trailingIcon) {
        super(component, view, n);
        this.icon = icon;
        this.label = label;
        this.trailingIcon = trailingIcon;
    }

    public static IconTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // The cast assumes iconTextLayout is bound by an IconTextBinding subclass.
        return (IconTextBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.iconTextLayout, viewGroup, b, o);
    }
}
