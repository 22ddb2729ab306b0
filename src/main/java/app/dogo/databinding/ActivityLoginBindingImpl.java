package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dogo.com.dogo_android.components.snackbar.SnackBarController;
import app.dogo.com.dogo_android.login_v2.LoginViewModel;

import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

/**
 * Screen binding with two included layouts: contentView (login state) and footerBinding
 * (snackbar). Variables, the lifecycle owner, invalidation and pending checks are all passed on to
 * both.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Four slots: 0 is the root, 1 and 2 are the includes, and 3 is content_frame, which is found
     * by id.
     */
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIdsMap;

    static {
        // The include slots 1 and 2 must match the casts in the private constructor.
        bindingIncludes.setIncludes(0, new String[]{"activity_login_state", "layout_snackbar_animation_component"}, new int[]{1, 2},
                new int[]{ResourceIds.activity_login_state, ResourceIds.layout_snackbar_animation_component});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.content_frame, 3);
    }

    // dirty flag
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, bindingIncludes, viewIdsMap));
    }

    /**
     * Any change inside the included login binding sets 0x2, so hasPendingBindings reports it.
     * executeBindings tests no mask for 0x2; the include rebinds itself via executeBindingsOn.
     */
    private boolean onLoginStateChanged(LoginBaseBinding LoginStateChanged, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSnackbarChanged(SnackbarBinding SnackbarChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, which both the 0x18 and 0x14 masks contain, so both view models
                // are pushed to the includes again.
                dirtyFlags = 0x10L;
        }
        contentView.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the snackbar include and 1 the login include, out of the two local
        // fields given to super.
        switch (localFieldId) {
            case 0 :
                return onSnackbarChanged((SnackbarBinding) object, fieldId);
            case 1 :
                return onLoginStateChanged((LoginBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentView.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 56 and 70 must match the ids passed to notifyPropertyChanged in the setters. Any
        // other id returns false and changes nothing.
        if (56 == variableId) {
            setSnackbarViewModel((SnackBarController) variable);
        }
        else if (70 == variableId) {
            setLoginViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSnackbarViewModel(SnackBarController SnackbarViewModel) {
        this.mSnackbarViewModel = SnackbarViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLoginViewModel(LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setter that runs during binding then
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SnackBarController snackbarViewModel = mSnackbarViewModel;
        LoginViewModel loginViewModel = mLoginViewModel;

        // 0x18 is loginViewModel (0x8) or a full invalidate (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            this.contentView.setViewModel(loginViewModel);
        }
        // 0x14 is snackbarViewModel (0x4) or a full invalidate (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            this.footerBinding.setSnackbarModel(snackbarViewModel);
        }
        // The includes run after their variables are set, so they bind the new models in the same
        // pass.
        executeBindingsOn(contentView);
        executeBindingsOn(footerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentView.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): snackbar included binding
        flag 1 (0x2L): login state included binding
        flag 2 (0x4L): snackbarViewModel
        flag 3 (0x8L): loginViewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (LoginBaseBinding) bindings[1]
            , (SnackbarBinding) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers both includes as children of this binding. This must happen before
        // invalidateAll, which calls invalidateAll on each of them.
        setContainedBinding(this.contentView);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }
}
