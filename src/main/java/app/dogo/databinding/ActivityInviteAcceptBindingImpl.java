package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import a6.ViewExtensions;
import app.dogo.com.dogo_android.components.snackbar.SnackBarController;
import app.dogo.com.dogo_android.profile.invitation.InvitationViewModel;
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import resource.Resource;

/**
 * Dirty bits are 0x1 for the snackbar include, 0x2 for the result LiveData, 0x4 for the snackbar
 * model, 0x8 for the invitation model and 0x10 for a full invalidate.
 */
public class ActivityInviteAcceptBindingImpl extends CoordinatorLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeBindings;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LoadingBinding loadingBinding;

    private long dirtyFlags = -1;

    static {
        // There are six binding slots. setIncludes(0, ...) places the snackbar include (slot 3)
        // under the view in slot 0. setIncludes(1, ...) places the spinner include (slot 2) under
        // slot 1. Slots 4 and 5 are found by view id.
        includeBindings = new ViewDataBinding.IncludedLayouts(6);
        includeBindings.setIncludes(0, 
            new String[] {"layout_snackbar_animation_component"},
            new int[] {3},
            new int[] {ResourceIds.layoutSnackbarAnimationComponent});
        includeBindings.setIncludes(1, 
            new String[] {"layout_loading_spinner"},
            new int[] {2},
            new int[] {ResourceIds.layoutLoadingSpinner});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.snackbarContainer, 4);
        viewIdMap.put(ViewIds.coordinatorLayout, 5);
    }

    public ActivityInviteAcceptBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the view tree once and fills the array. The count 6 must match the
        // slots used in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includeBindings, viewIdMap));
    }

    private ActivityInviteAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is the snackbar include and 1 is the result LiveData, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[1]
            , (CoordinatorLayout) bindings[5]
            , (SnackbarBinding) bindings[3]
            );
        // Clears the marker tags that mapBindings used to locate views.
        this.contentLayout.setTag(null);
        this.loadingBinding = (LoadingBinding) bindings[2];
        setContainedBinding(this.loadingBinding);
        this.bottomFrame.setTag(null);
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x10 alone is enough because every mask in
                // executeBindings contains it.
                dirtyFlags = 0x10L;
        }
        // Child bindings keep their own dirty flags, so they are invalidated separately.
        loadingBinding.invalidateAll();
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSnackbarComponent((SnackbarBinding) object, fieldId);
            case 1 :
                return onChangeInvitationResult((MutableLiveData<Resource<DogParentInvitation>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSnackbarComponent(SnackbarBinding SnackbarComponent, int fieldId) {
        // fieldId 0 means the whole observed object changed. Single-property notifications are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvitationResult(MutableLiveData<Resource<DogParentInvitation>> InvitationResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 and 70 are the generated variable ids, the same values the setters pass to
        // notifyPropertyChanged. Unknown ids return false.
        if (56 == variableId) {
            setSnackbarViewModel((SnackBarController) variable);
        }
        else if (70 == variableId) {
            setInvitationViewModel((InvitationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSnackbarViewModel(@Nullable SnackBarController SnackbarViewModel) {
        this.mSnackbarViewModel = SnackbarViewModel;
        synchronized(this) {
            // The bit is set before notifying and scheduling, so the scheduled pass sees it.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setInvitationViewModel(@Nullable InvitationViewModel InvitationViewModel) {
        this.mInvitationViewModel = InvitationViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs mid-bind sets bits
            // again and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SnackBarController snackbarViewModel = this.mSnackbarViewModel;
        InvitationViewModel invitationViewModel = this.mInvitationViewModel;
        Resource<DogParentInvitation> InvitationViewModelResultData = null;
        LiveData<Resource<DogParentInvitation>> invitationViewModelResult = null;

        // 0x1a is 0x2 (result changed), 0x8 (model replaced) and 0x10 (full). The registration is
        // redone even when the model is null, so slot 1 stops observing the previous LiveData.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (invitationViewModel != null) {
                    invitationViewModelResult = invitationViewModel.getResult();
                }
                updateLiveDataRegistration(1, invitationViewModelResult);

                if (invitationViewModelResult != null) {
                    InvitationViewModelResultData = invitationViewModelResult.getValue();
                }
            }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The data passed here is null when there is no model or the LiveData has no value
            // yet.
            ViewExtensions.animateVisibleOnSuccess(bottomFrame, InvitationViewModelResultData);
        }
        // 0x14 is 0x4 (snackbar model) plus 0x10 (full).
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbarContainer.setSnackbarModel(snackbarViewModel);
        }
        // Children execute after this binding's own updates, so the toolbar include sees the new
        // snackbar model in the same pass.
        executeBindingsOn(loadingBinding);
        executeBindingsOn(toolbarContainer);
    }
}
