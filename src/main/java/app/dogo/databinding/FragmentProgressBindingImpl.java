package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import a6.ViewExtensions;
import callback.RefreshHandler;
import resource.Resource;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import tabs.ProgressTab;

/**
 * Dirty bits: 0x1 promo include, 0x2 progressData value, 0x4 results value, 0x10 handler, 0x20
 * view model, 0x80 full rebind. Implements the listener so that swipe-to-refresh calls back into
 * onRefresh.
 */
public class FragmentProgressBindingImpl extends FragmentProgressBinding implements RefreshHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots. The layout_progress_tab_empty_state include lives inside index 2
        // (layoutMiddle) at index 5, which is cast to PromoCardBinding below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2,
                new String[]{"layout_progress_tab_empty_state"},
                new int[]{5},
                new int[]{ResourceIds.layout_progress_tab_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.progress_compose_view, 6);
        sViewsWithIds.put(ViewIds.scroll_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutBottom;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutMiddle;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutTop;
    // listeners
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback4;
    // bit set of pending rebinds, all bits set until the first binding
    private long mDirtyFlags = -1L;

    public FragmentProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 the include, 1 progressData, 2 results.
        super(bindingComponent, root, 3
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (PromoCardBinding) bindings[5]
            );
        // Source id 1 is handed back to onRefresh. This single listener instance is reused on
        // every full rebind.
        this.mCallback4 = new RefreshHandler(this, 1);
        this.layoutBottom = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.layoutBottom.setTag(null);
        this.layoutMiddle = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.layoutMiddle.setTag(null);
        this.layoutTop = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.contentLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Ties the include to this binding so its changes arrive in onFieldChange slot 0.
        setContainedBinding(this.emptyState);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so a full rebind redoes all the
                // views.
                mDirtyFlags = 0x80L;
        }
        // Also marks the include so its views rebind on the next pass.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the include still needs binding.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setProgressTab((ProgressTab) variable);
        }
        else if (6 == variableId) {
            setProgressHandler((app.dogo.com.dogo_android.progress.ProgressHandler) variable);
        }
        else if (70 == variableId) {
            setProgressViewModel((app.dogo.com.dogo_android.progress.ProgressViewModel) variable);
        }
        else if (51 == variableId) {
            setDailyTraining((app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgressHandler(@Nullable app.dogo.com.dogo_android.progress.ProgressHandler ProgressHandler) {
        this.progressData = ProgressHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setProgressTab(@Nullable ProgressTab ProgressTab) {
        this.progressViewModel = ProgressTab;
    }
    public void setDailyTraining(@Nullable app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel DailyTraining) {
        this.dailyTrainingState = DailyTraining;
    }
    public void setProgressViewModel(@Nullable app.dogo.com.dogo_android.progress.ProgressViewModel ProgressViewModel) {
        this.progressState = ProgressViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressEmpty((PromoCardBinding) object, fieldId);
            case 1 :
                return onChangeProgressStateProgressData((MediatorLiveData<app.dogo.com.dogo_android.progress.ProgressData>) object, fieldId);
            case 2 :
                return onChangeProgressStateResults((MutableLiveData<Resource<app.dogo.com.dogo_android.progress.ProgressData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressEmpty(PromoCardBinding ProgressEmpty, int fieldId) {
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
    private boolean onChangeProgressStateProgressData(MediatorLiveData<app.dogo.com.dogo_android.progress.ProgressData> ProgressStateProgressData, int fieldId) {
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
    private boolean onChangeProgressStateResults(MutableLiveData<Resource<app.dogo.com.dogo_android.progress.ProgressData>> ProgressStateResults, int fieldId) {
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

    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // progressState
        app.dogo.com.dogo_android.progress.ProgressViewModel progressState = this.progressState;
        // progressState != null
        boolean progressStateJavaLangObjectNull = false;

        // Refresh does nothing until a view model is set. The listener is attached on the first
        // full rebind, which can come before any variable is set.
        progressStateJavaLangObjectNull = (progressState) != (null);
        if (progressStateJavaLangObjectNull) {
            progressState.refresh();


        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so setters running during binding keep their bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.progress.ProgressHandler progressData = this.progressData;
        LiveData<app.dogo.com.dogo_android.progress.ProgressData> progressStateProgressData = null;
        app.dogo.com.dogo_android.progress.ProgressData progressStateGetProgressDataGetValue = null;
        app.dogo.com.dogo_android.progress.ProgressViewModel progressState = this.progressState;
        LiveData<Resource<app.dogo.com.dogo_android.progress.ProgressData>> progressStateResults = null;
        Resource<app.dogo.com.dogo_android.progress.ProgressData> progressStateResultsGetValue = null;
        boolean progressStateGetProgressDataGetValueIsLoading = false;

        // 0xb6 = 0x80|0x20|0x10|0x4|0x2, which covers every bit that feeds a LiveData read.
        if ((dirtyFlags & 0xb6L) != 0) {


            // 0xa2 = 0x80|0x20|0x2: progressData changed, view model replaced, or full rebind.
            if ((dirtyFlags & 0xa2L) != 0) {

                        if (progressState != null) {
                            // read progressState.progressData
                            progressStateProgressData = progressState.getProgressData();
                        }
                        updateLiveDataRegistration(1, progressStateProgressData);


                        if (progressStateProgressData != null) {
                            // read progressState.progressData.getValue()
                            progressStateGetProgressDataGetValue = progressStateProgressData.getValue();
                        }


                        // Null data leaves isLoading false. After the negation below, setVisibleIf
                        // then receives true.
                        if (progressStateGetProgressDataGetValue != null) {
                            // read progressState.progressData.getValue().isLoading
                            progressStateGetProgressDataGetValueIsLoading = progressStateGetProgressDataGetValue.isLoading();
                        }


                        // read !progressState.progressData.getValue().isLoading
                        progressStateGetProgressDataGetValueIsLoading = !progressStateGetProgressDataGetValueIsLoading;
            }
            // 0xb4 = 0x80|0x20|0x10|0x4. The handler bit 0x10 is in the mask because
            // bindProgressContent also takes progressData.
            if ((dirtyFlags & 0xb4L) != 0) {

                        if (progressState != null) {
                            // read progressState.results
                            progressStateResults = progressState.getResults();
                        }
                        // Runs even when progressState is null. A null LiveData drops the observer
                        // of the previous one.
                        updateLiveDataRegistration(2, progressStateResults);


                        if (progressStateResults != null) {
                            // read progressState.results.getValue()
                            progressStateResultsGetValue = progressStateResults.getValue();
                        }
            }
        }
        // The insets and the refresh listener are set only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            ViewExtensions.setTopInsetPadding(this.layoutTop, null);
            this.refreshLayout.setOnRefreshListener(this.mCallback4);
        }
        // 0xa4 = 0x80|0x20|0x4. A handler change (0x10) alone does not touch these two views.
        if ((dirtyFlags & 0xa4) != 0) {

            ViewExtensions.fadeOutOnResult(this.layoutBottom, progressStateResultsGetValue);
            ViewExtensions.setRefreshingOnLoad(this.refreshLayout, progressStateResultsGetValue);
        }
        if ((dirtyFlags & 0xb4) != 0) {

            app.dogo.com.dogo_android.progress.ProgressBindings.bindProgressContent(this.contentLayout, progressStateResultsGetValue, progressData);
        }
        if ((dirtyFlags & 0xa2) != 0) {

            ViewExtensions.setVisibleIf(this.emptyState.getRoot(), progressStateGetProgressDataGetValueIsLoading);
        }
        // Flushes the include after its root's visibility has been set.
        executeBindingsOn(emptyState);
    }
}
