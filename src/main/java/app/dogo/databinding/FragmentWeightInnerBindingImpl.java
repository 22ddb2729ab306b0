package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshHandler;

import app.dogo.resources.ViewIds;

/**
 * Binds a WeightDashboardCallback (variable 6) and a WeightInnerViewModel (variable 70). It
 * observes the view model's results (field 0) and weight graph listener (field 1).
 */
public class FragmentWeightInnerBindingImpl extends WeightInnerBinding implements RefreshHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar and the scroll view are looked up by id. Slots 1 to 3 come from tags.
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.scrollView, 5);
    }
    private final ConstraintLayout mRootLayout;
    private final SwipeRefreshLayout mRefreshLayout;
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    public FragmentWeightInnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentWeightInnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observable field count, matching the two onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        this.frameLayout.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.mRefreshLayout.setTag(null);
        this.linearLayout.setTag(null);
        setRootTag(root);
        mRefreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 results, 0x2 weight, 0x4 callback, 0x8 view model, 0x10 full
                // rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback) variable);
        }
        else if (70 == variableId) {
            setViewModel((app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResults((androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem>>) object, fieldId);
            case 1 :
                return onChangeWeight((androidx.lifecycle.MutableLiveData<app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView.DataPoint>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResults(androidx.lifecycle.MutableLiveData<resource.Resource<app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem>> Results, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the results dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeight(androidx.lifecycle.MutableLiveData<app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView.DataPoint> Weight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightDashboardCallback innerModel = model;
        app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel innerViewModel = viewModel;
        androidx.lifecycle.LiveData<app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView.DataPoint> innerViewModelWeight = null;
        androidx.lifecycle.LiveData<resource.Resource<app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem>> innerViewModelResults = null;
        app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView.DataPoint innerViewModelWeightGetValue = null;
        resource.Resource<app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem> innerViewModelResultsGetValue = null;

        // Both LiveData values are re-read under any dirty bit, so a change to either one fetches
        // both.
        if ((dirtyFlags & 0x1fL) != 0) {
                if (innerViewModel != null) {
                    // read innerViewModel.results
                    innerViewModelResults = innerViewModel.getResults();
                    // read innerViewModel.weight
                    innerViewModelWeight = innerViewModel.getGraphEvents();
                }
                // Registration follows the current view model. A null unregisters the previous
                // LiveData.
                updateLiveDataRegistration(0, innerViewModelResults);
                updateLiveDataRegistration(1, innerViewModelWeight);

                if (innerViewModelResults != null) {
                    // read innerViewModel.results.getValue()
                    innerViewModelResultsGetValue = innerViewModelResults.getValue();
                }

                if (innerViewModelWeight != null) {
                    // read innerViewModel.weight.getValue()
                    innerViewModelWeightGetValue = innerViewModelWeight.getValue();
                }
        }
        // 0x19 covers results, view model and full. A change to only the weight or the callback
        // leaves the placeholder fade and the spinner alone.
        if ((dirtyFlags & 0x19L) != 0) {
            a6.ViewExtensions.fadeOutOnNonNull(this.frameLayout, innerViewModelResultsGetValue);
            a6.ViewExtensions.setRefreshingOnLoad(this.mRefreshLayout, innerViewModelResultsGetValue);
        }
        // Inset padding and the refresh listener are applied only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            a6.ViewExtensions.setTopInsetPadding(this.mRootLayout, null);
            this.mRefreshLayout.setOnRefreshListener(mRefreshListener);
        }
        // The cards use results, weight and callback, so any dirty bit re-renders them. Each input
        // may be null.
        if ((dirtyFlags & 0x1fL) != 0) {
            app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightCardViews.renderCards(this.linearLayout, innerViewModelResultsGetValue, innerViewModelWeightGetValue, innerModel);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // The view model is read at refresh time, so a view model replaced later is the one
        // refreshed.
        app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel innerViewModel = viewModel;
        // innerViewModel != null
        boolean innerViewModelJavaLangObjectNull = false;

        innerViewModelJavaLangObjectNull = (innerViewModel) != (null);
        if (innerViewModelJavaLangObjectNull) {
            // A refresh does nothing while the view model is null.
            innerViewModel.loadData(true);
        }
    }
    // bit set of bindings that still have to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
