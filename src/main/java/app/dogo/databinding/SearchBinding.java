/*
 * Binds the library search screen to a LibrarySearchViewModel and a LibraryNavigation. Four
 * LiveData of the view model (state, result, no-results flag and query) feed the list container,
 * the RecyclerView, the bottom layout's visibility and the search text. Typing writes the query
 * back through searchTextWatcher. Change callbacks and the two setters only set dirty bits and
 * request a rebind; executeBindings takes the bits, re-reads only the LiveData whose masks match
 * and updates the matching views. Bits 1, 2, 4 and 8 are the four LiveData, 16 the navigator, 32
 * the view model and 64 the first pass.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.LibraryNavigation;
import app.dogo.com.dogo_android.library.search.LibrarySearchItem;
import app.dogo.com.dogo_android.library.search.LibrarySearchViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import resource.Resource;

import app.dogo.resources.ViewIds;

import a6.ViewExtensions;

import java.util.List;

public class SearchBinding  extends FragmentLibrarySearchBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Two-way path for the search field: it copies the input's text into the query LiveData, and
     * does nothing while no view model or query LiveData is set.
     */
    private androidx.databinding.InverseBindingListener searchTextWatcher;
    private long mDirtyFlags;
    private final ConstraintLayout topLayout;
    private final ConstraintLayout bottomLayout;

    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eleven slots: 0 to 4 are bound views taken by tag, and 5 to 10 come from the id table.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent,  View view, Object[] bindings) {
        // The 4 is the number of LiveData slots, matching indices 0 to 3 in onFieldChange.
        super(bindingComponent, view, 4, (FrameLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[2], (RecyclerView) bindings[3], (EditText) bindings[1], (MaterialToolbar) bindings[5], (ImageView) bindings[9], (androidx.core.widget.NestedScrollView) bindings[10]);
        searchTextWatcher = new androidx.databinding.InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                String query = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
                LibrarySearchViewModel vm = searchState;
                if (vm != null) {
                    androidx.lifecycle.MutableLiveData<String> queryLiveData = vm.getQuery();
                    if (queryLiveData != null) {
                        queryLiveData.setValue(query);
                    }
                }
            }
        };
        // All bits are set here, but invalidateAll() below narrows them to 64.
        mDirtyFlags = -1;
        topLayout = (ConstraintLayout) bindings[0];
        topLayout.setTag(null);
        bottomLayout = (ConstraintLayout) bindings[4];
        bottomLayout.setTag(null);
        listContainer.setTag(null);
        recyclerView.setTag(null);
        searchInput.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        // The slot index matches the updateLiveDataRegistration(...) call in executeBindings(): 0 loading, 1 results, 2 flag, 3 query.
        switch (index) {
            case 0:
                return onChangeLoading((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 1:
                return onChangeResults((androidx.lifecycle.MutableLiveData<List<LibrarySearchItem>>) obj, fieldId);
            case 2:
                return onChangeFlag((androidx.lifecycle.MutableLiveData<Boolean>) obj, fieldId);
            case 3:
                return onChangeQuery((androidx.lifecycle.MutableLiveData) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 is a value change; other ids return false and set no bit. The three handlers
     * below follow the same rule.
     */
    private boolean onChangeLoading( androidx.lifecycle.MutableLiveData<Resource<Boolean>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeResults( androidx.lifecycle.MutableLiveData<List<LibrarySearchItem>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeFlag( androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeQuery( androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Only ids 6 and 70 are taken; any other id returns false.
        if (6 == variableId) {
            setLibraryState((LibraryNavigation) obj);
        } else if (70 == variableId) {
            setSearchState((LibrarySearchViewModel) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override // app.dogo.databinding.FragmentLibrarySearchBinding
    public void setLibraryState( LibraryNavigation libraryState) {
        this.libraryState = libraryState;
        synchronized (this) {
            // Bit 16 appears only in mask 114, so a new navigator rebinds the result list and
            // nothing else.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // app.dogo.databinding.FragmentLibrarySearchBinding
    public void setSearchState( LibrarySearchViewModel searchState) {
        this.searchState = searchState;
        synchronized (this) {
            // Bit 32 is in every mask, so a new view model makes all four LiveData be re-read and
            // re-registered.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long localDirtyFlags;
        androidx.lifecycle.MutableLiveData<Resource<Boolean>> loadingLiveData;
        boolean loaded;
        List<LibrarySearchItem> items;
        boolean flagValue;
        String query;
        Resource<Boolean> loading;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            // Copying then zeroing under the lock keeps any change flagged during this pass for
            // the next one.
            this.mDirtyFlags = 0L;
        }
        LibraryNavigation libraryNavigator = this.libraryState;
        LibrarySearchViewModel vm = this.searchState;
        // 127 covers bits 1 to 64; with none set, every value falls back to null or false and no
        // view below changes.
        if ((127 & localDirtyFlags) != 0) {
            // Mask 97 is the state LiveData (1) plus the view model (32) and the first pass (64).
            if ((97 & localDirtyFlags) != 0) {
                loadingLiveData = vm != null ? vm.getState() : null;
                updateLiveDataRegistration(0, loadingLiveData);
                if (loadingLiveData != null) {
                    loading = loadingLiveData.getValue();
                } else {
                    loading = null;
                }
            } else {
                loadingLiveData = null;
                loading = null;
            }
            // Mask 114 is the results (2) plus the navigator (16), 32 and 64.
            if ((114 & localDirtyFlags) != 0) {
                androidx.lifecycle.MutableLiveData<List<LibrarySearchItem>> resultsLiveData = vm != null ? vm.getResult() : null;
                updateLiveDataRegistration(1, resultsLiveData);
                if (resultsLiveData != null) {
                    items = resultsLiveData.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            // Mask 101 is the flag (4) and the state (1) plus 32 and 64, because the bottom
            // layout's visibility depends on both values.
            if ((localDirtyFlags & 101) != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> flagLiveData = vm != null ? vm.getNoResults() : null;
                updateLiveDataRegistration(2, flagLiveData);
                // A null LiveData or a null value unboxes to false.
                flagValue = androidx.databinding.ViewDataBinding.safeUnbox(flagLiveData != null ? flagLiveData.getValue() : null);
                if ((localDirtyFlags & 101) != 0) {
                    // 256 marks that the loading state decides the bottom layout's visibility
                    if (flagValue) {
                        localDirtyFlags |= 256;
                    } else {
                        localDirtyFlags |= 128;
                    }
                }
            } else {
                flagValue = false;
            }
            // Mask 104 is the query (8) plus 32 and 64.
            if ((104 & localDirtyFlags) != 0) {
                androidx.lifecycle.MutableLiveData<String> queryLiveData = vm != null ? vm.getQuery() : null;
                updateLiveDataRegistration(3, queryLiveData);
                if (queryLiveData != null) {
                    query = queryLiveData.getValue();
                } else {
                    query = null;
                }
            } else {
                query = null;
            }
        } else {
            flagValue = false;
            items = null;
            query = null;
            loadingLiveData = null;
            loading = null;
        }
        if ((256 & localDirtyFlags) != 0) {
            // The state LiveData is fetched again here because when only the flag changed (bit 4),
            // mask 97 did not match and loadingLiveData is still null at this point.
            if (vm != null) {
                loadingLiveData = vm.getState();
            }
            updateLiveDataRegistration(0, loadingLiveData);
            if (loadingLiveData != null) {
                loading = loadingLiveData.getValue();
            }
            if (loading != null) {
                loaded = loading instanceof Resource.Completed;
            } else {
                // Loading counts as loaded only when a Resource is present and Completed. A null
                // Resource means not loaded.
                loaded = false;
            }
        } else {
            loaded = false;
        }
        boolean visibleIf;
        // Example: a true flag with a Resource.Completed state gives true; a true flag with any
        // other or null state, or a false flag, gives false.
        if ((101 & localDirtyFlags) != 0 && flagValue) {
            visibleIf = loaded;
        } else {
            visibleIf = false;
        }
        if ((64 & localDirtyFlags) != 0) {
            // Runs only on the first pass, so the top padding and the text watcher are set up
            // once.
            ViewExtensions.setTopInsetPadding(topLayout, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, searchTextWatcher);
        }
        if ((localDirtyFlags & 101) != 0) {
            ViewExtensions.setVisibleIf(bottomLayout, visibleIf);
        }
        if ((97 & localDirtyFlags) != 0) {
            // The list container is driven by the state resource alone.
            ViewExtensions.setVisibleOnSuccess(listContainer, loading);
        }
        if ((localDirtyFlags & 114) != 0) {
            // The navigator is passed along with the items, which is why bit 16 also rebinds the
            // list.
            LibraryBindingAdapters.bindResults(recyclerView, items, libraryNavigator);
        }
        if ((localDirtyFlags & 104) != 0) {
            // Text typed by the user returns here through the query LiveData; the adapter skips
            // setText when the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(searchInput, query);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 5 to 10 must stay in line with the indices passed to super in the constructor.
        sparseIntArray.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.back_button, 6);
        sViewsWithIds.put(ViewIds.search_icon, 7);
        sViewsWithIds.put(ViewIds.filter_indicator, 8);
        sViewsWithIds.put(ViewIds.clear_button, 9);
        sViewsWithIds.put(ViewIds.scroll_view, 10);
    }
}
