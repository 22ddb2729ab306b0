package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import common.Resource;
import callback.RefreshHandler;
import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

/**
 * Dirty bits: 0x1 items, 0x2 results, 0x4 library tags (the three LiveData), 0x8 adapter, 0x10
 * view model, 0x20 full invalidation. Every mask includes 0x20.
 */
public class FragmentMyFavoritesBinding extends FavoritesBinding implements RefreshHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views are found only by id, in slots 4 and 5. Slots 1 to 3 are tagged views that
        // are bound below.
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.filterScroll, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback0;

    public FragmentMyFavoritesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMyFavoritesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields. They are the LiveData slots 0, 1 and 2 used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (app.dogo.com.dogo_android.view.compat.ChipGroupWithState) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        this.chipGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Built with this binding and source id 1. It is attached to swipeRefresh only on a full
        // rebind (0x20).
        mCallback0 = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is needed. Every binding mask below includes it, so all bindings
                // run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFavoritesHandler((app.dogo.com.dogo_android.progress.myfavorites.FavoritesAdapter) variable);
        }
        else if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId must match the slot index passed to updateLiveDataRegistration in
                // executeBindings.
                return onChangeFavoritesItems((androidx.lifecycle.LiveData<app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel.Items>) object, fieldId);
            case 1 :
                return onChangeFavoritesState((androidx.lifecycle.MutableLiveData<Resource<app.dogo.com.dogo_android.progress.myfavorites.FavoritesHandler>>) object, fieldId);
            case 2 :
                return onChangeLibraryTags((androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.LibraryTag>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFavoritesItems(androidx.lifecycle.LiveData<app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel.Items> FavoritesItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFavoritesState(androidx.lifecycle.MutableLiveData<Resource<app.dogo.com.dogo_android.progress.myfavorites.FavoritesHandler>> FavoritesState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLibraryTags(androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.LibraryTag>> LibraryTags, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * This setter stores the value into mAdapter, and the adapter is passed to both the chip and
     * list bindings.
     */
    public void setFavoritesHandler(app.dogo.com.dogo_android.progress.myfavorites.FavoritesAdapter FavoritesHandler) {
            this.mAdapter = FavoritesHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel viewModel) {
            this.mFavoritesViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel viewModel = mFavoritesViewModel;

        // The view model is read at refresh time. Until one is set, a pull-to-refresh calls
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<app.dogo.com.dogo_android.repository.domain.LibraryTag> libraryTagsTagsLiveDataGetValue = null;
        boolean favoritesViewModelIsLoading = false;
        androidx.lifecycle.LiveData<Resource<app.dogo.com.dogo_android.progress.myfavorites.FavoritesHandler>> favoritesViewModelResults = null;
        app.dogo.com.dogo_android.progress.myfavorites.FavoritesAdapter favoritesHandler = mAdapter;
        app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel viewModel = mFavoritesViewModel;
        Resource<app.dogo.com.dogo_android.progress.myfavorites.FavoritesHandler> favoritesViewModelResultsGetValue = null;
        app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel.Items favoritesViewModelItemsGetValue = null;
        androidx.lifecycle.LiveData<app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel.Items> favoritesViewModelItems = null;
        androidx.lifecycle.LiveData<java.util.List<app.dogo.com.dogo_android.repository.domain.LibraryTag>> libraryTagsTagsLiveData = null;

        // 0x3f is all six bits. All the LiveData reads below happen only inside it.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x39 is items, adapter, view model or full. isLoading is read in the same block, so
            // it goes stale only as far as items do.
            if ((dirtyFlags & 0x39L) != 0) {
                        if (viewModel != null) {
                            // read favoritesViewModel.items
                            favoritesViewModelItems = viewModel.getItems();
                            // read favoritesViewModel.isLoading()
                            favoritesViewModelIsLoading = viewModel.isLoading();
                        }
                        // Re-points slot 0 at the current items LiveData. With no view model it is
                        // given null.
                        updateLiveDataRegistration(0, favoritesViewModelItems);


                        if (favoritesViewModelItems != null) {
                            // read favoritesViewModel.items.getValue()
                            favoritesViewModelItemsGetValue = favoritesViewModelItems.getValue();
                        }
            }
            // 0x32 is results, view model or full.
            if ((dirtyFlags & 0x32L) != 0) {


                        if (viewModel != null) {
                            // read favoritesViewModel.results
                            favoritesViewModelResults = viewModel.getResults();
                        }
                        // A null here (no view model) leaves results empty, and the refresh
                        // binding then receives null.
                        updateLiveDataRegistration(1, favoritesViewModelResults);


                        if (favoritesViewModelResults != null) {
                            // read favoritesViewModel.results.getValue()
                            favoritesViewModelResultsGetValue = favoritesViewModelResults.getValue();
                        }
            }
            // 0x3c is tags, adapter, view model or full. The adapter bit is included because the
            // chip binding also takes the adapter.
            if ((dirtyFlags & 0x3cL) != 0) {


                        if (viewModel != null) {
                            // read favoritesViewModel.libraryTags
                            libraryTagsTagsLiveData = viewModel.getLibraryTags();
                        }
                        updateLiveDataRegistration(2, libraryTagsTagsLiveData);


                        if (libraryTagsTagsLiveData != null) {
                            // read favoritesViewModel.libraryTags.getValue()
                            libraryTagsTagsLiveDataGetValue = libraryTagsTagsLiveData.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            app.dogo.com.dogo_android.library.LibraryBindingAdapters.setLibraryTags(this.chipGroup, libraryTagsTagsLiveDataGetValue, favoritesHandler);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            ViewExtensions.setTopInsetPadding(this.mboundView0, null);
            this.swipeRefresh.setOnRefreshListener(mCallback0);
        }
        // When there is no view model, this gets null items, false for loading and the current
        // adapter.
        if ((dirtyFlags & 0x39L) != 0) {
            app.dogo.com.dogo_android.progress.ProgressBindingAdapters.setFavoritesState(this.recyclerView, favoritesViewModelItemsGetValue, favoritesViewModelIsLoading, favoritesHandler);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewExtensions.setRefreshingOnLoad(this.swipeRefresh, favoritesViewModelResultsGetValue);
        }
    }
    // one bit per binding that still has to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
