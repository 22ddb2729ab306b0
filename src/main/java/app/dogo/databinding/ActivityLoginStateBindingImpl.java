package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import a6.ViewExtensions;
import app.dogo.com.dogo_android.login_v2.LoginViewModel;
import app.dogo.resources.ViewIds;
import resource.Resource;

/**
 * Binds login status. The title reflects loading and error state, and the root layout is shown
 * only on success.
 */
public class ActivityLoginStateBindingImpl extends LoginBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // progressBar has no expression, so it is found by id into slot 2 and keeps its tag.
        sViewsWithIds.put(ViewIds.progressBar, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityLoginStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private ActivityLoginStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes viewModel.loading and slot 1 observes the LiveData
        // from getResult, tracked as errorState.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-invalidate bit, and every binding mask includes it.
            mDirtyFlags = 0x8L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData<Resource<java.lang.Boolean>>) object, fieldId);
            case 1 :
                return onChangeErrorState((androidx.lifecycle.MutableLiveData<Resource<LoginViewModel.ErrorState>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData<Resource<java.lang.Boolean>> LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only field id 0 counts. Any other id returns false and schedules nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(androidx.lifecycle.MutableLiveData<Resource<LoginViewModel.ErrorState>> ErrorState, int fieldId) {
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
        if (70 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 is in both masks, so a new view model re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-bind is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.loading.getValue()
        Resource<java.lang.Boolean> viewModelLoadingGetValue = null;
        // viewModel.errorState
        LiveData<Resource<LoginViewModel.ErrorState>> viewModelErrorState = null;
        LoginViewModel viewModel = this.viewModel;
        // viewModel.errorState.getValue()
        Resource<LoginViewModel.ErrorState> viewModelErrorStateGetValue = null;
        // viewModel.loading
        LiveData<Resource<java.lang.Boolean>> viewModelLoading = null;

        // 0xf covers every flag, so a change to either LiveData re-reads and re-registers both.
        if ((dirtyFlags & 0xfL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                            // read viewModel.errorState
                            viewModelErrorState = viewModel.getResult();
                        }
                        // With no view model both slots get null, which drops observers on the
                        // previous one, and both values stay null.
                        updateLiveDataRegistration(0, viewModelLoading);
                        updateLiveDataRegistration(1, viewModelErrorState);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
                if (viewModelErrorState != null) {
                    // read viewModel.errorState.getValue()
                    viewModelErrorStateGetValue = viewModelErrorState.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe = errorState, viewModel or full invalidate. A loading change alone does not
            // touch visibility.
            ViewExtensions.setVisibleOnSuccess(this.rootLayout, viewModelErrorStateGetValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The title needs both values, so any flag rebinds it.
            ViewExtensions.setLoginStatusText(this.titleText, viewModelErrorStateGetValue, viewModelLoadingGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.errorState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
