package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import a6.ViewExtensions;
import app.dogo.com.dogo_android.profile.DogProfileBindings;
import app.dogo.com.dogo_android.profile.feedback.FeedbackAdapter;
import app.dogo.com.dogo_android.profile.feedback.FeedbackListViewModel;
import app.dogo.com.dogo_android.profile.feedback.FeedbackViewModel;
import callback.RefreshHandler;
import app.dogo.resources.ViewIds;
import resource.Resource;
import app.dogo.com.dogo_android.tortetro.TorteTroItem;

/**
 * Binds a feedback list screen. The model's sections fill the recycler, its result drives the
 * refresh spinner, and a swipe calls retry on the model.
 */
public class FragmentProfileFeedbackListBindingImpl extends RecyclerRefreshBinding implements RefreshHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar has no binding expression, so it is found by id and lands in slot 3 of the
        // four-view array.
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public FragmentProfileFeedbackListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private FragmentProfileFeedbackListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes feedbackModel.result and slot 1 observes
        // feedbackModel.sections.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Source id 1; onRefresh does not read it.
        refreshListener = new RefreshHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResult((androidx.lifecycle.MutableLiveData<Resource<FeedbackListViewModel.FeedbackResults>>) object, fieldId);
            case 1 :
                return onChangeSections((androidx.lifecycle.LiveData<List<TorteTroItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResult(androidx.lifecycle.MutableLiveData<Resource<FeedbackListViewModel.FeedbackResults>> ViewModelResult, int fieldId) {
        // Only field id 0 marks the result dirty. Other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSections(androidx.lifecycle.LiveData<List<TorteTroItem>> Sections, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFeedbackItem((FeedbackAdapter.FeedbackCallback) variable);
        }
        else if (70 == variableId) {
            setFeedbackModel((FeedbackViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable belongs to another
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedbackItem(FeedbackAdapter.FeedbackCallback FeedbackItem) {
        // Flag 0x4 reaches only the list binding (mask 0x1e), not the refresh state.
        this.feedbackItem = FeedbackItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setFeedbackModel(FeedbackViewModel FeedbackModel) {
        // Flag 0x8 is in both masks. A new model re-registers both LiveData observers and rebinds
        // both the list and the refresh state.
        this.feedbackModel = FeedbackModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving mid-bind sets fresh bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LiveData<Resource<FeedbackListViewModel.FeedbackResults>> viewModelResult = null;
        Resource<FeedbackListViewModel.FeedbackResults> viewModelResultGetValue = null;
        FeedbackAdapter.FeedbackCallback feedbackItem = this.feedbackItem;
        FeedbackViewModel feedbackModel = this.feedbackModel;
        LiveData<List<TorteTroItem>> feedbackModelSections = null;
        List<TorteTroItem> feedbackModelSectionsGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = result, model or full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (feedbackModel != null) {
                            // read feedbackModel.result
                            viewModelResult = feedbackModel.getResult();
                        }
                        // With no model this passes null, which drops any observer left on the
                        // previous model's result.
                        updateLiveDataRegistration(0, viewModelResult);


                if (viewModelResult != null) {
                    // read feedbackModel.result.getValue()
                    viewModelResultGetValue = viewModelResult.getValue();
                }
            }
            // 0x1e = sections, feedback callback, model or full invalidate. The callback bit also
            // re-reads sections because the list call needs both.
            if ((dirtyFlags & 0x1eL) != 0) {

                        if (feedbackModel != null) {
                            // read feedbackModel.sections
                            feedbackModelSections = feedbackModel.getFeedbackItems();
                        }
                        updateLiveDataRegistration(1, feedbackModelSections);


                if (feedbackModelSections != null) {
                    // read feedbackModel.sections.getValue()
                    feedbackModelSectionsGetValue = feedbackModelSections.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1eL) != 0) {
            DogProfileBindings.bindFeedbackList(this.recyclerView, feedbackModelSectionsGetValue, feedbackItem);
        }
        // Only a full invalidate sets 0x10, so the inset padding and refresh listener are applied
        // once, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewExtensions.setTopInsetPadding(this.container, null);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when there is no model or the result has no value yet.
            ViewExtensions.setRefreshingOnLoad(this.refreshLayout, viewModelResultGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // feedbackModel
        FeedbackViewModel feedbackModel = this.feedbackModel;
        // feedbackModel.retry()
        if (feedbackModel != null) {
            // Reads the field at swipe time. With no model set, the swipe does nothing.
            feedbackModel.retry();
        }
    }
    /* flag mapping
        flag 0 (0x1L): feedbackModel.result
        flag 1 (0x2L): feedbackModel.sections
        flag 2 (0x4L): feedbackItem
        flag 3 (0x8L): feedbackModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
