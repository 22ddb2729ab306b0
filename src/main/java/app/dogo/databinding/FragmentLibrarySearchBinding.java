/*
 * Holds the search screen's nine views and two variables for a subclass to bind. The constructor
 * stores each view passed in by position, the abstract setters let subclasses define how the
 * variables are applied, and both inflate overloads end in inflateInternal with the search layout.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.library.LibraryNavigation;
import app.dogo.com.dogo_android.library.search.LibrarySearchViewModel;
import app.dogo.resources.ResourceIds;

/**
 * Search screen views plus two variables, both set through abstract setters implemented by
 * subclasses.
 */
public abstract class FragmentLibrarySearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ImageView clearButton;
    /**
     * imageView and clearButton are both ImageView, so swapping them in the constructor also
     * compiles while binding the wrong views.
     */
    @NonNull
    public final NestedScrollView scrollView;
    // variables
    protected LibraryNavigation libraryState;
    /**
     * Both variables start null, so subclass binding code must cope with null until a setter has
     * run.
     */
    protected LibrarySearchViewModel searchState;

    /**
     * Views are assigned in argument order. EditText is a TextView, so passing the search input
     * and the title in swapped positions still compiles but binds the wrong views.
     */
    protected FragmentLibrarySearchBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , ImageView imageView
        , TextView titleText
        , LinearLayout listContainer
        , RecyclerView recyclerView
        , EditText searchInput
        , MaterialToolbar toolbar
        , ImageView clearButton
        , NestedScrollView scrollView
    ) {
        // localFieldCount is passed through unchanged, so the subclass decides how many observed
        // slots the base class sets up.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.titleText = titleText;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.clearButton = clearButton;
        this.scrollView = scrollView;
    }
    /**
     * Both setters accept null.
     */
    public abstract void setLibraryState(@Nullable LibraryNavigation libraryState);
    public abstract void setSearchState(@Nullable LibrarySearchViewModel searchState);

    @NonNull
    public static FragmentLibrarySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the component from DataBindingUtil.getDefaultComponent(), which is null unless one
        // was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The three-argument overload delegates here, so both inflate paths share the cast below.
     */
    @NonNull
    @Deprecated
    public static FragmentLibrarySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if ResourceIds.search inflates to a FragmentLibrarySearchBinding subclass.
        return (FragmentLibrarySearchBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.search, root, attachToRoot, component);
    }

}
