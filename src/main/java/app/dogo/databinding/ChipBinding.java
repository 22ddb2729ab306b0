/*
 * Binds the library tag cell, whose only view is a Material Chip exposed as the chip field; the
 * inflate methods build the binding from that layout resource.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;

import com.google.android.material.chip.Chip;

public abstract class ChipBinding extends ViewDataBinding {

    public final Chip chip;

    protected ChipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Chip chip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }
    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the component from DataBindingUtil.getDefaultComponent(). To supply a different component, use the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.cell_library_tag under root, attaching it only when attachToRoot is
        // true, and returns its binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.cell_library_tag, root, attachToRoot, component);
    }
}
