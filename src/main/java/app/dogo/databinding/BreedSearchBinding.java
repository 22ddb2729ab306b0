/*
 * Abstract data-binding base for the breed search screen. It holds final references to the
 * container, the results RecyclerView, an icon, the search EditText and the toolbar, plus two
 * variable fields for a concrete subclass that implements the abstract setters. Callers get an
 * instance from inflate, which inflates ResourceIds.breed_search and casts the result, so that
 * layout must be bound to a subclass of this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchAdapter;
import app.dogo.com.dogo_android.dogcreation.breed.search.DogCreationBreedSearchViewModel;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class BreedSearchBinding extends ViewDataBinding {

    public final FrameLayout   mContainer;
    public final RecyclerView   mRecyclerView;
    public final ImageView   mIconView;
    public final EditText   mSearchInput;
    public final MaterialToolbar   mToolbar;
    /**
     * Protected so that the concrete subclass implementing setSearchState and setBreedItem can
     * reach them.
     */
    protected DogCreationBreedSearchViewModel   mSearchState;
    protected BreedSearchAdapter.BreedSearchCallback   mBreedItem;

    protected BreedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, RecyclerView recyclerView, ImageView iconView, EditText searchInput,
        MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = container;
        this.mRecyclerView = recyclerView;
        this.mIconView = iconView;
        this.mSearchInput = searchInput;
        this.mToolbar = toolbar;
    }


    public abstract void setSearchState(DogCreationBreedSearchViewModel SearchState);

    public static BreedSearchBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's process-wide default DataBindingComponent; when attachToRoot is
        // true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BreedSearchBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates breed_search through the DataBinding library; the cast throws
        // ClassCastException if that layout resolves to another binding class.
        return (BreedSearchBinding)inflateInternal(inflater, ResourceIds.breed_search, root, attachToRoot,
            bindingComponent);
    }

    public abstract void setBreedItem(BreedSearchAdapter.BreedSearchCallback BreedItem);

}
