/*
 * Binds a training-feedback history screen, made of a toolbar title, a swipe-to-refresh layout and
 * a list, to a TrainingFeedbackHistoryViewModel and a FeedbackHistoryPresenter adapter. Three
 * LiveData values from the view model are observed in local slots 0 to 2. Changes, setter calls
 * and invalidateAll set bits in mDirtyFlags; executeBindings takes and clears those bits under the
 * lock, re-reads only the values they cover and updates the matching views. A pull-to-refresh goes
 * through RefreshHandler into _internalCallbackOnRefresh, which asks the view model to retry.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import a6.ViewBindingAdapters;
import a6.ViewExtensions;
import app.dogo.com.dogo_android.tortetro.history.FeedbackHistoryContract;
import app.dogo.com.dogo_android.tortetro.history.TrainingFeedbackHistoryViewModel;
import callback.RefreshHandler;
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem;
import resource.Resource;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.List;

public class FeedbackHistoryBindingImpl extends TrainingFeedbackHistoryBinding implements RefreshHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, because no views are mapped by id for this layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    /**
     * A single refresh listener, created once in the constructor and attached to refreshLayout on
     * each invalidate-all pass.
     */
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;

    public FeedbackHistoryBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedbackHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three observed LiveData slots handled in onFieldChange: the
        // history list, the result and the title.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in _internalCallbackOnRefresh, which ignores it.
        mCallback1 = new RefreshHandler(this, 1);
        // This call must come after mCallback1 is created, because the first executeBindings
        // attaches that listener to refreshLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x20 bit is needed: every mask tested in executeBindings (0x39, 0x32,
                // 0x34 and 0x20) contains it, so all views update.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 goes to setAdapter and id 70 to setViewModel, and any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        if (6 == variableId) {
            setAdapter((FeedbackHistoryContract.FeedbackHistoryPresenter) variable);
        }
        else if (70 == variableId) {
            setViewModel((TrainingFeedbackHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@androidx.annotation.Nullable FeedbackHistoryContract.FeedbackHistoryPresenter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // Bit 0x8 falls only under mask 0x39, so a new adapter re-runs just the list binding
            // and leaves the title and refresh state alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable TrainingFeedbackHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all three masks 0x39, 0x32 and 0x34, so a new view model re-reads and
            // re-registers every LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result reports that
        // the change dirtied this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeModelItems((androidx.lifecycle.LiveData<List<TorteTroSubmissionItem>>) object, fieldId);
            case 1 :
                return onChangeModelResult((androidx.lifecycle.MutableLiveData<Resource<TrainingFeedbackHistoryViewModel.Results>>) object, fieldId);
            case 2 :
                return onChangeModelTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.LiveData<List<TorteTroSubmissionItem>> ModelItems, int fieldId) {
        // Only fieldId 0 dirties the binding; any other field id returns false and triggers
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelResult(androidx.lifecycle.MutableLiveData<Resource<TrainingFeedbackHistoryViewModel.Results>> ModelResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving mid-bind sets fresh
        // bits for a later pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<TorteTroSubmissionItem> modelItemsValue = null;
        LiveData<String> modelTitle = null;
        LiveData<List<TorteTroSubmissionItem>> modelItems = null;
        FeedbackHistoryContract.FeedbackHistoryPresenter adapter = this.adapter;
        LiveData<Resource<TrainingFeedbackHistoryViewModel.Results>> modelResult = null;
        Resource<TrainingFeedbackHistoryViewModel.Results> modelResultValue = null;
        String modelTitleValue = null;
        boolean isDataEmpty = false;
        TrainingFeedbackHistoryViewModel viewModel = this.viewModel;

        // The mask 0x3f covers all six flags, and the inner tests choose what to re-read. For
        // example, a title change sets 0x4, which matches 0x34 but neither 0x39 nor 0x32, so only
        // the title is read and only toolbar.setTitle runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                    // With no view model, isDataEmpty stays false and the history stays null.
                    // Otherwise isDataEmpty comes from isFeatureEnabled and the list from
                    // getHistory.
                    if (viewModel != null) {
                        // read viewModel.isDataEmpty
                        isDataEmpty = viewModel.isFeatureEnabled();
                        // read viewModel.items
                        modelItems = viewModel.getHistory();
                    }
                // Re-registering slot 0 moves observation to the current LiveData; with null,
                // nothing is observed in that slot.
                updateLiveDataRegistration(0, modelItems);


                if (modelItems != null) {
                    // read viewModel.items.getValue()
                    modelItemsValue = modelItems.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.result
                        modelResult = viewModel.getResult();
                    }
                // Slot 1 now tracks the result LiveData, so its later changes arrive as bit 0x2.
                updateLiveDataRegistration(1, modelResult);


                if (modelResult != null) {
                    // read viewModel.result.getValue()
                    modelResultValue = modelResult.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        modelTitle = viewModel.getFirstSubmissionId();
                    }
                // Slot 2 tracks getFirstSubmissionId, whose value becomes the toolbar title.
                updateLiveDataRegistration(2, modelTitle);


                if (modelTitle != null) {
                    // read viewModel.title.getValue()
                    modelTitleValue = modelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Receives a null list and false when the view model or its history is missing.
            ViewBindingAdapters.setTorteTroHistory(this.recyclerView, modelItemsValue, adapter, isDataEmpty);
        }
        // This block runs only on full invalidation, so the listener and top inset are set once
        // per invalidateAll rather than on each data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.refreshLayout.setOnRefreshListener(this.mCallback1);
            ViewExtensions.setTopInsetPadding(this.toolbar, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A null Resource reaches this call when there is no view model or result value yet.
            ViewExtensions.setRefreshingOnLoad(this.refreshLayout, modelResultValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.toolbar.setTitle(modelTitleValue);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // The viewModel field is read at refresh time, so a pull before setViewModel is called
        // does nothing.
        TrainingFeedbackHistoryViewModel viewModel = this.viewModel;
        if (viewModel != null) {



            viewModel.retry();
        }
    }
    /**
     * Starting with all bits set keeps hasPendingBindings true until the first executeBindings
     * clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.result
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
