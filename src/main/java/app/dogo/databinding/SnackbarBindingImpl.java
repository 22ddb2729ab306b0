/*
 * Implements SnackbarBaseBinding over a layout whose root ConstraintLayout includes the snackbar
 * animation component and holds a container view. Setting the snackbar marks a dirty bit and
 * requests a rebind. executeBindings then copies the controller into the nested animationComponent
 * binding and runs that binding's pending work. hasPendingBindings and setLifecycleOwner also
 * reach into the nested binding, so the two behave as one unit.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.dogo.com.dogo_android.components.snackbar.SnackBarController;

import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;

public class SnackbarBindingImpl extends SnackbarBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: index 0 is the root, index 1 is the included layout's binding and
        // index 2 is the view found by the container id. The private constructor reads the array
        // with these same indexes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_snackbar_animation_component"}, new int[]{1}, new int[]{ResourceIds.layout_snackbar_animation_component});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.container, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SnackbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SnackbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observed object, animationComponent, which uses
        // local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (SnackbarBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.animationComponent);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeAnimationComponent(SnackbarBinding AnimationComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the all-ones start value is replaced by 0x4, the bit
                // for a full rebind, before the nested binding is invalidated too.
                mDirtyFlags = 0x4L;
        }
        animationComponent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAnimationComponent((SnackbarBinding) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (animationComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setSnackbar((SnackBarController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSnackbar(@Nullable SnackBarController Snackbar) {
        this.mSnackbar = Snackbar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter running at the same time
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dogo.com.dogo_android.components.snackbar.SnackBarController snackbar = mSnackbar;
        // Mask 0x6 covers the snackbar bit and the full-rebind bit. After setSnackbar alone the
        // flags are 0x2, and 0x2 & 0x6 is nonzero, so the controller is passed on. After a nested
        // change alone the flags are 0x1, so this call is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            animationComponent.setSnackbarModel(snackbar);
        }
        // Runs in every pass, so the nested binding applies its own pending changes in the same
        // pass as this one.
        androidx.databinding.ViewDataBinding.executeBindingsOn(animationComponent);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        animationComponent.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): animationComponent
        flag 1 (0x2L): snackbar
        flag 2 (0x4L): null
    flag mapping end*/
}
