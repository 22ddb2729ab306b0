package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewViewModel;
import app.dogo.com.dogo_android.repository.domain.WorkoutSession;

import bindings.PlaybackBindings;
import callback.ClickHandler;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;
import resource.Resource;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Dirty bits: 0x1 results LiveData, 0x2 view model, 0x4 full rebind. 0x7 means any of them.
 */
public class FragmentDailyWorkoutOverviewBindingImpl extends DailyWorkoutOverviewBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with ids fill slots 4 to 13 of the 14-slot bindings array. mapBindings fills the
        // other slots.
        sViewsWithIds.put(ViewIds.workoutOverviewToolbar, 4);
        sViewsWithIds.put(ViewIds.workoutOverviewGuideline2, 5);
        sViewsWithIds.put(ViewIds.workoutOverviewGuideline, 6);
        sViewsWithIds.put(ViewIds.workoutOverviewIcon, 7);
        sViewsWithIds.put(ViewIds.workoutOverviewContainer, 8);
        sViewsWithIds.put(ViewIds.workoutOverviewImage, 9);
        sViewsWithIds.put(ViewIds.workoutOverviewTitle, 10);
        sViewsWithIds.put(ViewIds.workoutOverviewLabel, 11);
        sViewsWithIds.put(ViewIds.workoutOverviewDescription, 12);
        sViewsWithIds.put(ViewIds.workoutOverviewSpace, 13);
    }
    // bits of pending changes, read and cleared in executeBindings()
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    @Nullable
    private final View.OnClickListener clickListener;


    public FragmentDailyWorkoutOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
    }
    private FragmentDailyWorkoutOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed LiveData slot, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (Space) bindings[13]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[11]
            , (ImageView) bindings[7]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (ImageView) bindings[9]
            , (RecyclerView) bindings[3]
            , (Button) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (MaterialToolbar) bindings[4]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.list.setTag(null);
        this.action.setTag(null);
        setRootTag(root);
        // Id 1 comes back as callbackId in _internalCallbackOnClick, the only click handler here.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits, because a full rebind covers them all.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeResults((MutableLiveData<Resource<WorkoutSession>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResults(MutableLiveData<Resource<WorkoutSession>> Results, int fieldId) {
        // Only fieldId 0 marks results dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DailyWorkoutOverviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 70 is the view model property id, the same id setVariable accepts.
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (70 == variableId) {
            setViewModel((DailyWorkoutOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes during binding are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailyWorkoutOverviewViewModel viewModel = this.mViewModel;
        Resource<WorkoutSession> resultsValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Resource<WorkoutSession>> results = null;
            if (viewModel != null) {
                results = viewModel.getResults();
            }
            // Registering null when there is no view model stops observing the previous view
            // model's results.
            updateLiveDataRegistration(0, results);

            if (results != null) {
                resultsValue = results.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Inset padding and the click listener do not depend on the view model, so they are
            // set only on a full rebind.
            ViewExtensions.setTopInsetPadding(this.contentLayout, null);
            this.action.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            PlaybackBindings.bindWorkoutOverview(this.list, resultsValue);
        }
    }

    // Click on the action button, passes the current results to the view model
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // The view model is read at click time. With no view model or no results LiveData, the
        // click is ignored.
        DailyWorkoutOverviewViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            LiveData<Resource<WorkoutSession>> viewModelResults = viewModel.getResults();
            if (viewModelResults != null) {
                viewModel.onActionClicked(viewModelResults.getValue());
            }
        }
    }
}
