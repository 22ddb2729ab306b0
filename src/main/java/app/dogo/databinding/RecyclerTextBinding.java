/*
 * Abstract binding that pairs a RecyclerView with a title TextView, taking a PaletteCategory as
 * its variable.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.palette.PaletteCategory;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    /**
     * The field is named viewModel but typed PaletteCategory, and setViewModel takes that same
     * type.
     */
    protected PaletteCategory viewModel;

    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    public abstract void setViewModel(PaletteCategory viewModel);
}
