/*
 * Binds a login screen whose root hosts two included layouts, a login state layout and a snackbar
 * animation layout, plus a container view, and forwards a login view model and a snackbar
 * controller to those children. The login and snackbar setters mark bits in mDirtyFlags under the
 * lock and request a rebind. executeBindings consumes the bits, pushes only the changed variables
 * and then flushes both children.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class LoginBinding3 extends app.dogo.databinding.SettingsBinding  {

    /**
     * Slot 0, the root, includes activity_login_state in slot 1 and
     * layout_snackbar_animation_component in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * login_container carries no expressions, so it is found by id and placed in slot 3.
     */
    private static final SparseIntArray sViewsWithIds;
    
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"activity_login_state", "layout_snackbar_animation_component"},
            new int[] {1, 2},
            new int[] {app.dogo.resources.ResourceIds.activity_login_state, app.dogo.resources.ResourceIds.layout_snackbar_animation_component});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.login_container, 3);
    }

    public LoginBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LoginBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, the two child bindings handled in onFieldChange;
        // slots 3, 1 and 2 are passed in the order the base class constructor expects.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (app.dogo.databinding.LoginBaseBinding) bindings[1]
            , (app.dogo.databinding.SnackbarBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both included layouts are adopted as children, so their rebinds are driven through this
        // binding.
        setContainedBinding(this.includedLayout);
        setContainedBinding(this.includedContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in both masks in executeBindings, 0x30 and 0x24, so a full refresh
                // pushes both view models.
                mDirtyFlags = 0x20L;
        }
        includedLayout.invalidateAll();
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked after this mask, so pending work in either included layout also
        // counts.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 56, 70 and 35 select the snackbar, settings and login view models; any other id
        // returns false.
        if (56 == variableId) {
            setSnackbarViewModel((app.dogo.com.dogo_android.components.snackbar.SnackBarController) variable);
        }
        else if (70 == variableId) {
            setSettingsViewModel((app.dogo.com.dogo_android.settings.SettingsViewModel) variable);
        }
        else if (35 == variableId) {
            setLoginViewModel((app.dogo.com.dogo_android.login_v2.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable app.dogo.com.dogo_android.login_v2.LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // Worked case: bit 0x10 matches 0x30 but not 0x24, so the next pass sets only
            // includedLayout's view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setSnackbarViewModel(@Nullable app.dogo.com.dogo_android.components.snackbar.SnackBarController SnackbarViewModel) {
        this.mSnackbarViewModel = SnackbarViewModel;
        synchronized(this) {
            // 0x4 matches 0x24 only, so just includedContent's snackbar model is replaced.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setSettingsViewModel(@Nullable app.dogo.com.dogo_android.settings.SettingsViewModel SettingsViewModel) {
        this.mSettingsViewModel = SettingsViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the snackbar child and slot 1 the login state child, as the casts show; other
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSnackbar((app.dogo.databinding.SnackbarBinding) object, fieldId);
            case 1 :
                return onChangeLoginState((app.dogo.databinding.LoginBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSnackbar(app.dogo.databinding.SnackbarBinding Snackbar, int fieldId) {
        // Only a change of the whole child object (field 0) marks the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginState(app.dogo.databinding.LoginBaseBinding LoginState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner reaches both children so their LiveData-backed expressions follow the same
        // lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step keeps a change made during binding for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.components.snackbar.SnackBarController snackbarViewModel = mSnackbarViewModel;
        app.dogo.com.dogo_android.login_v2.LoginViewModel loginViewModel = mLoginViewModel;

        if ((dirtyFlags & 0x30L) != 0) {
            this.includedLayout.setViewModel(loginViewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.includedContent.setSnackbarModel(snackbarViewModel);
        }
        // Both children are flushed on every pass, even when no mask matched, so their own pending
        // changes are applied now.
        ViewDataBinding.executeBindingsOn(includedLayout);
        ViewDataBinding.executeBindingsOn(includedContent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedContent
        flag 1 (0x2L): includedLayout
        flag 2 (0x4L): snackbarViewModel
        flag 4 (0x10L): loginViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
