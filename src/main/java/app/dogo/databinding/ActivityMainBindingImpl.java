package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.components.snackbar.SnackBarController;
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel;
import app.dogo.com.dogo_android.viewmodel.main_screen.MainScreenViewModel;

import resource.Resource;
import a6.ViewExtensions;

/**
 * Binds the main activity layout. An overlay follows the daily training view model's loading
 * state, and the layout has snackbar and loading spinner includes.
 */
public class ActivityMainBindingImpl extends MainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight mapped views. The snackbar include sits under view 0 in slot 3, and the spinner
        // include under view 1, the overlay frame, in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[]{"layout_snackbar_animation_component"}, new int[]{3}, new int[]{R.layout.layout_snackbar_animation_component});
        sIncludes.setIncludes(1,
            new String[]{"layout_loading_spinner"}, new int[]{2}, new int[]{R.layout.layout_loading_spinner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_host, 4);
        sViewsWithIds.put(R.id.main_coordinator, 5);
        sViewsWithIds.put(R.id.bottom_navigation, 6);
        sViewsWithIds.put(R.id.content_frame, 7);
    }
    /**
     * Bits: 0x1 loading state LiveData, 0x2 snackbar include, 0x4 daily training, 0x8 snackbar,
     * 0x20 full rebind. The constructor's call to invalidateAll() replaces the all-ones start value with 0x20.
     */
    private long mDirtyFlags = -1L;
    private final LoadingBinding loadingSpinnerBinding;

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the loading state LiveData and 1 is the snackbar include. The
        // casts must follow the parent constructor's order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (SnackbarBinding) bindings[3]
            );
        this.container.setTag(null);
        this.loadingSpinnerBinding = (LoadingBinding) bindings[2];
        setContainedBinding(this.loadingSpinnerBinding);
        this.overlayFrame.setTag(null);
        setContainedBinding(this.snackbarAnimationBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id must match the one passed to f() in the matching setter. Unknown ids return
        // false.
        if (49 == variableId) {
            setDailyTraining((DailyTrainingViewModel) variable);
        }
        else if (56 == variableId) {
            setSnackbar((SnackBarController) variable);
        }
        else if (70 == variableId) {
            setMainScreen((MainScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDailyTraining(DailyTrainingViewModel DailyTraining) {
        this.dailyTrainingViewModel = DailyTraining;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setSnackbar(SnackBarController Snackbar) {
        this.snackbarViewModel = Snackbar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setMainScreen(MainScreenViewModel mainScreen) {
        this.mainScreenViewModel = mainScreen;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces any pending bits with 0x20, and both masks in executeBindings() include 0x20.
            mDirtyFlags = 0x20L;
        }
        loadingSpinnerBinding.invalidateAll();
        snackbarAnimationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts. These are checked outside this object's lock.
        if (loadingSpinnerBinding.hasPendingBindings()) {
            return true;
        }
        if (snackbarAnimationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding.
        loadingSpinnerBinding.setLifecycleOwner(lifecycleOwner);
        snackbarAnimationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData<Resource<Boolean>>) object, fieldId);
            case 1 :
                return onChangeSnackbarAnimation((SnackbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<Resource<Boolean>> LoadingState, int fieldId) {
        // Only field id 0 of the LiveData sets bit 0x1. That bit makes executeBindings() read the value again.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSnackbarAnimation(SnackbarBinding SnackbarAnimation, int fieldId) {
        // Only field id 0 sets bit 0x2. No mask in executeBindings() contains 0x2, so this leads only to the
        // includes rebinding themselves.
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
            // Snapshot and clear under the lock. Setter calls made during the run set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DailyTrainingViewModel dailyTraining = this.dailyTrainingViewModel;
        Resource<Boolean> loadingStateGetValue = null;
        LiveData<Resource<Boolean>> loadingState = null;
        SnackBarController snackbar = this.snackbarViewModel;
        // 0x25 is full 0x20, daily training 0x4 and loading state 0x1, so a new view model or a
        // new loading value rereads it.
        if ((dirtyFlags & 0x25L) != 0) {
            // With no view model, loadingState stays null, and registering null ends any earlier
            // observation of field 0.
            if (dailyTraining != null) {
                loadingState = dailyTraining.getLoadingState();
            }
            // re-registers the observer so later value changes mark field 0 dirty
            updateLiveDataRegistration(0, loadingState);
            if (loadingState != null) {
                // The value stays null when there is no LiveData, and the overlay adapter then
                // receives null.
                loadingStateGetValue = loadingState.getValue();
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ViewExtensions.setVisibleIfAnySuccess(overlayFrame, loadingStateGetValue, null, null);
        }
        // 0x28 is full 0x20 or snackbar 0x8.
        if ((dirtyFlags & 0x28L) != 0) {
            snackbarAnimationBinding.setSnackbarModel(snackbar);
        }
        // The includes run after the snackbar model is set above, so they bind it in this same
        // pass.
        executeBindingsOn(loadingSpinnerBinding);
        executeBindingsOn(snackbarAnimationBinding);
    }
}
