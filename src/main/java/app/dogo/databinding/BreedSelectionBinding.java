/*
 * Exposes the views of the breed selection layout as public final fields and declares two layout
 * variables that a concrete subclass must accept through abstract setters. Callers get an instance
 * from inflate, which passes the default binding component to inflateWithComponent. That method
 * inflates the breed_selection layout resource and casts the returned binding to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solnozo.BreedSelectionItem;
import solnozo.BreedSelectionViewModel;
import app.dogo.resources.ResourceIds;

abstract public class BreedSelectionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * Protected slot for the breed item variable. Java leaves it null until a subclass assigns it.
     */
    protected BreedSelectionItem mBreedItem;
    /**
     * Protected slot for the selected breed. Both setters accept null.
     */
    protected BreedSelectionViewModel.BreedSelectionBreed mBreedSelection;

    /**
     * The component, root and number of observed local fields go to ViewDataBinding first. The
     * view references then arrive already resolved and are stored in the final fields.
     */
    protected BreedSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.Button button
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleView
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BreedSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast holds because the resource id passed in names the breed_selection layout. A null
     * root returns a view with no parent, and attachToRoot adds the view to root only when root is
     * given.
     */
    @Deprecated
    @NonNull
    public static BreedSelectionBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BreedSelectionBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.breed_selection, root, attachToRoot, bindingComponent);
    }

    public abstract void setBreedSelection(@Nullable BreedSelectionViewModel.BreedSelectionBreed BreedSelection);

    public abstract void setBreedItem(@Nullable BreedSelectionItem BreedItem);
}
