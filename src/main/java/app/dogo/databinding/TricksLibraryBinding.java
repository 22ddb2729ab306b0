/*
 * Binds the trick library screen to two models. A MyTrickListViewModel supplies results, tags and
 * filtered-trick LiveData that drive the refresh spinner, the tag chips and the trick grid. A
 * TrickLibraryContract is handed to the chip and grid adapters. Setters and LiveData changes OR
 * bits into mDirtyFlags and request a rebind; executeBindings takes and clears the bits,
 * re-registers the LiveData on the current view model and calls only the adapters whose inputs
 * changed. A RefreshHandler built with this binding is the refresh listener, and
 * _internalCallbackOnRefresh asks the progress view model to refresh.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dogo.com.dogo_android.library.tricks.TrickLibraryContract;
import app.dogo.com.dogo_android.progress.mytricks.MyTrickListViewModel;
import app.dogo.com.dogo_android.view.compat.ChipGroupWithState;

import com.google.android.material.appbar.MaterialToolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.repository.domain.LibraryTag;
import callback.RefreshHandler;
import resource.Resource;
import a6.ViewExtensions;
import library.LibraryBindings;
import app.dogo.resources.ViewIds;
import app.dogo.com.dogo_android.tricks.items.TrickItem;
import java.util.List;

public class TricksLibraryBinding extends ViewDataBinding implements RefreshHandler.Listener {

    public final ChipGroupWithState chipGroup;
    public final RecyclerView recyclerView;
    public final HorizontalScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;
    /**
     * Set through setMyTricksViewModel (id 70), while libraryViewModel is set through
     * setLibraryViewModel (id 6); both are read afresh on each binding pass.
     */
    protected MyTrickListViewModel progressViewModel;
    protected TrickLibraryContract libraryViewModel;

    protected TricksLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChipGroupWithState chipGroup, RecyclerView recyclerView, HorizontalScrollView scrollView
        , SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and attached to refreshLayout only during a full rebind.
     */
    private SwipeRefreshLayout.OnRefreshListener mCallback4;
    // One bit per observed live data or variable, the highest bit forces the first full binding pass
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots: 0 root, 1 chip group, 2 refresh layout, 3 recycler view, 4 toolbar, 5 scroll
        // view. The last two are found by view id rather than by binding tag, and the constructor
        // clears tags only on the other four.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.scrollView, 5);
    }

    public TricksLibraryBinding(
        androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {
        this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                6,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private TricksLibraryBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Local field count 3 reserves ids 0 to 2 for the LiveData registered in executeBindings
        // and dispatched in onFieldChange.
        this(
            bindingComponent,
            root,
            3,
            (ChipGroupWithState) bindings[1],
            (androidx.recyclerview.widget.RecyclerView) bindings[3],
            (android.widget.HorizontalScrollView) bindings[5],
            (SwipeRefreshLayout) bindings[2],
            (com.google.android.material.appbar.MaterialToolbar) bindings[4]
        );
        this.chipGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The 1 is a source id; _internalCallbackOnRefresh ignores its sourceId argument.
        this.mCallback4 = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 (0x20) replaces any pending bits; every mask in executeBindings
            // contains 0x20, and 0x20 alone also runs the one-time inset padding and refresh
            // listener setup.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 6 and 70 must match the notifyPropertyChanged calls in the two setters; any other id
        // returns false.
        if (6 == variableId) {
            setLibraryViewModel((TrickLibraryContract) variable);
        } else if (70 == variableId) {
            setMyTricksViewModel((MyTrickListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLibraryViewModel(TrickLibraryContract LibraryViewModel) {
        this.libraryViewModel = LibraryViewModel;
        synchronized (this) {
            // Bit 8 reruns the tags and grid blocks, since both adapters take the library view
            // model; the refresh state is left alone.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setMyTricksViewModel(MyTrickListViewModel ProgressViewModel) {
        this.progressViewModel = ProgressViewModel;
        synchronized (this) {
            // Bit 16 is in every LiveData mask, so a new progress view model re-registers and
            // rereads all three LiveData.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // Local ids follow the registration calls in executeBindings: 0 results, 1 tags, 2
        // filtered tricks. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeProgressViewModelResults((MutableLiveData<Resource<List<TrickItem>>>) object, fieldId);
            case 1:
                return onChangeProgressViewModelTags((LiveData<List<LibraryTag>>) object, fieldId);
            case 2:
                return onChangeProgressViewModelFilteredTricks((LiveData<List<TrickItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressViewModelResults(MutableLiveData<Resource<List<TrickItem>>> ProgressViewModelResults, int fieldId) {
        // Only fieldId 0 counts; other ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressViewModelTags(LiveData<List<LibraryTag>> ProgressViewModelTags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressViewModelFilteredTricks(LiveData<List<TrickItem>> ProgressViewModelFilteredTricks, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {

        // Reads the field at call time, so the view model set most recently is the one refreshed;
        // with none set the pull does nothing here.
        MyTrickListViewModel progressViewModel = this.progressViewModel;
        if (progressViewModel != null) {
            progressViewModel.refresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<LibraryTag> progressViewModelTagsValue = null;
        TrickLibraryContract libraryViewModel = this.libraryViewModel;
        Resource<List<TrickItem>> progressViewModelResultsValue = null;
        MyTrickListViewModel progressViewModel = this.progressViewModel;
        List<TrickItem> progressViewModelFilteredTricksValue = null;
        boolean progressViewModelIsFiltered = false;

        // Bits: 0x1 results, 0x2 tags, 0x4 filtered tricks, 0x8 library view model, 0x10 progress
        // view model, 0x20 full rebind. Example: the first pass after the constructor has 0x20 and
        // no view model, so every block runs and each adapter receives null values and isFiltered
        // false.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    LiveData<Resource<List<TrickItem>>> progressViewModelResults = null;
                    if (progressViewModel != null) {
                        progressViewModelResults = progressViewModel.getResults();
                    }
                    // Registering on every pass moves observation to the current view model's
                    // LiveData; the library observes it only while a lifecycle owner is set on the
                    // binding.
                    updateLiveDataRegistration(0, progressViewModelResults);


                    if (progressViewModelResults != null) {
                        progressViewModelResultsValue = progressViewModelResults.getValue();
                    }
            }
            if ((dirtyFlags & 0x3aL) != 0) {

                    LiveData<List<LibraryTag>> progressViewModelTags = null;
                    if (progressViewModel != null) {
                        progressViewModelTags = progressViewModel.getTags();
                    }
                    updateLiveDataRegistration(1, progressViewModelTags);


                    if (progressViewModelTags != null) {
                        progressViewModelTagsValue = progressViewModelTags.getValue();
                    }
            }
            if ((dirtyFlags & 0x3cL) != 0) {

                    LiveData<List<TrickItem>> progressViewModelFilteredTricks = null;
                    if (progressViewModel != null) {
                        // isFiltered is read as a plain value, not observed, so a change to it
                        // alone reaches the grid only when bit 0x4, 0x8, 0x10 or 0x20 is also set.
                        progressViewModelIsFiltered = progressViewModel.isFiltered();
                        progressViewModelFilteredTricks = progressViewModel.getFilteredTricks();
                    }
                    updateLiveDataRegistration(2, progressViewModelFilteredTricks);


                    if (progressViewModelFilteredTricks != null) {
                        progressViewModelFilteredTricksValue = progressViewModelFilteredTricks.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            LibraryBindingAdapters.bindTags(this.chipGroup, progressViewModelTagsValue, libraryViewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            ViewExtensions.setTopInsetPadding(this.mboundView0, null);
            this.refreshLayout.setOnRefreshListener(this.mCallback4);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            LibraryBindings.bindTrickGrid(this.recyclerView, progressViewModelFilteredTricksValue, progressViewModelIsFiltered, libraryViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The results value is null when no view model is set or the LiveData holds none yet,
            // and is passed through as null.
            ViewExtensions.setRefreshingOnLoad(this.refreshLayout, progressViewModelResultsValue);
        }
    }
}
