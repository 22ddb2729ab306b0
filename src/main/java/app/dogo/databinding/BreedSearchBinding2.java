/*
 * Binds a breed search screen. A view model supplies a LiveData of breed results and a callback
 * handles picks, and executeBindings passes the current results, the callback and the search input
 * to the results RecyclerView. Each setter, and each emission of the observed LiveData, ORs one
 * bit into dirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the
 * lock, then runs only the steps whose mask they hit. The bits are 0x1 for results changed, 0x2
 * for callback set, 0x4 for view model set and 0x8 for full rebind.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dogo.com.dogo_android.repository.domain.DogBreed;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

import app.dogo.com.dogo_android.profile.DogProfileBindings;

import a6.ViewExtensions;

import resource.Resource;

public class BreedSearchBinding2 extends BreedSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots of the bindings array, so mapBindings can place views that
     * have an id but no binding tag; slots 0 and 1 come from tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.searchInput, 3);
        sViewsWithIds.put(ViewIds.searchFrame, 4);
        sViewsWithIds.put(ViewIds.searchIcon, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public BreedSearchBinding2(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange when the registered results LiveData emits; only field id 0
     * sets bit 0x1 and returns true so a rebind is scheduled, and other ids are ignored.
     */
    private boolean onBreedsChanged(androidx.lifecycle.MutableLiveData<Resource<List<DogBreed>>> breeds, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, dropping pending partial bits, but the 0xf mask in
            // executeBindings still covers 0x8, so every step runs.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBreedsChanged((androidx.lifecycle.MutableLiveData<Resource<List<DogBreed>>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        switch (variableId) {
            case 6:
                setBreedItem((app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchAdapter.BreedSearchCallback) object);
                break;
            case 70:
                setSearchState((app.dogo.com.dogo_android.dogcreation.breed.search.DogCreationBreedSearchViewModel) object);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setBreedItem(app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchAdapter.BreedSearchCallback BreedItem) {
        // The callback is stored in the mBreedItem field, and executeBindings reads it back from
        // there.
        this.mBreedItem = BreedItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSearchState(app.dogo.com.dogo_android.dogcreation.breed.search.DogCreationBreedSearchViewModel SearchState) {
        this.mSearchState = SearchState;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a change that lands while binding runs sets fresh
            // bits and causes another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchAdapter.BreedSearchCallback searchState = this.mBreedItem;
        app.dogo.com.dogo_android.dogcreation.breed.search.DogCreationBreedSearchViewModel viewModel = this.mSearchState;
        LiveData<Resource<List<DogBreed>>> breeds;
        Resource<List<DogBreed>> androidxLifecycleLiveDataGetValue = null;
        // For example, setSearchState sets 0x4. Because 0x4 & 0xf is nonzero, the results LiveData
        // is observed, read and rebound. Because 0x4 & 0x8 is zero, the inset listener is left
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {
            breeds = (viewModel != null) ? viewModel.getResult() : null;
            // Re-registers local field 0 against the current LiveData, or drops the observation
            // when the view model is null, so later emissions reach onBreedsChanged.
            updateLiveDataRegistration(0, breeds);
            if (breeds != null) {
                androidxLifecycleLiveDataGetValue = breeds.getValue();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            DogProfileBindings.bindBreedSearchResults(this.mRecyclerView, androidxLifecycleLiveDataGetValue, searchState, this.mSearchInput, ResourceIds.breedSearchEmpty);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensions.setInsetPaddingListener(this.rootLayout, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private BreedSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching id 0 above; slot 0 is the root
        // ConstraintLayout and slot 1 the RecyclerView.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.EditText) bindings[3]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
        this.mRecyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it, results and insets would wait for some setter to
        // run.
        invalidateAll();
    }

}
