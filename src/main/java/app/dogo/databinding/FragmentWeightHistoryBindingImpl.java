package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.profile.DogProfileBindings;
import callback.RefreshHandler;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

/**
 * Binds the weight history screen: a list, a swipe-to-refresh container and a toolbar. It also
 * takes swipe callbacks through RefreshHandler, which routes them back to onRefresh.
 */
public class FragmentWeightHistoryBindingImpl extends FragmentWeightHistoryBinding implements callback.RefreshHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is looked up by id at index 3 because it has no binding expressions. Indexes
        // 0 to 2 are found by their tags instead.
        sViewsWithIds.put(ViewIds.action_bar, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Bits: 0x1 results changed, 0x2 presenter set, 0x4 viewModel set, 0x8 full invalidation. It
     * starts at -1 so that every bit is set before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;


    public FragmentWeightHistoryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, indexes 0 to 3, as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWeightHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the results LiveData, with local id 0 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
        );
        // Clears the tag that was used to find this view while mapping.
        this.list.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        refreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside every mask tested in executeBindings, so a full invalidation
            // rebinds everything.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 and 70 are the presenter and viewModel variable ids. Any other id returns false and
        // stores nothing.
        if (6 == variableId) {
            setPresenter((weight.WeightEventListener) variable);
        } else if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable weight.WeightEventListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelResults(((androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryHolder>>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelResults(androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryHolder>> ViewModelResults, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the results dirty. Other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Before a viewModel is set, a swipe does nothing and refresh is not called.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.loadWeightEvents(true);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter running during binding then sets
        // fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        weight.WeightEventListener presenter = this.presenter;
        // viewModel
        app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel viewModel = this.viewModel;
        // viewModel.results
        androidx.lifecycle.LiveData<resource.Resource<app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryHolder>> viewModelResults = null;
        // viewModelResults.getValue()
        resource.Resource<app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryHolder> viewModelResultsGetValue = null;

        // 0xf is any of the four bits.
        if ((dirtyFlags & 0xfL) != 0) {



                // read viewModel != null ? viewModel.results : null
                viewModelResults = ((viewModel) != (null)) ? viewModel.getResults() : null;
                // Moves the observer to the current viewModel's LiveData. A null viewModel passes
                // null here.
                updateLiveDataRegistration(0, viewModelResults);


                // read viewModel.results.getValue()
                viewModelResultsGetValue = (viewModelResults != null) ? viewModelResults.getValue() : null;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            DogProfileBindings.bindWeightHistory(this.list, viewModelResultsGetValue, presenter);
        }
        // These run only on full invalidation, so the listener and the inset padding are applied
        // once rather than on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewExtensions.setTopInsetPadding(this.rootLayout, null);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        // 0xd = 0x1 | 0x4 | 0x8. A presenter change alone (0x2) leaves the refreshing state
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewExtensions.setRefreshingOnLoad(this.refreshLayout, viewModelResultsGetValue);
        }
    }
}
