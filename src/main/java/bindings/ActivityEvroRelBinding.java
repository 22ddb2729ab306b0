/*
 * Data binding for the design-system preview layout. The constructor maps the views into three
 * slots, attaches the snack bar include as a contained binding and schedules a full bind. Setting
 * the snack bar manager marks dirty bit 0x1 and requests a rebind. executeBindings then pushes the
 * manager into the include's model and runs the include's own pending bindings. The lifecycle
 * owner, invalidation and pending state all pass through to the include.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.components.snackbar.SnackBarController;
import app.dogo.databinding.SnackbarBinding;

/**
 * Binding of activity_theme, the design-system preview activity: the screen container and the
 * included snack bar, which gets the activity's snack bar manager as its model. Slots: 0 the
 * root, 1 the snack bar include, 2 the container (by id).
 */
public class ActivityEvroRelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0, the root, holds one include, layout_snackbar_animation_component, whose binding
        // goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_snackbar_animation_component"}, new int[]{1},
                new int[]{R.layout.layout_snackbar_animation_component});
        sViewsWithIds.put(R.id.content_frame, 2);
    }

    public final FrameLayout contentFrame;
    public final SnackbarBinding snackBarContainer;
    @Nullable
    private SnackBarController mSnackBarManager;
    /**
     * Starts with every bit set, so before the constructor's invalidateAll everything counts as
     * changed.
     */
    private long mDirtyFlags = -1L;

    public ActivityEvroRelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityEvroRelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentFrame = (FrameLayout) bindings[2];
        this.snackBarContainer = (SnackbarBinding) bindings[1];
        // Registers the include as a child of this binding.
        setContainedBinding(this.snackBarContainer);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public SnackBarController getSnackBarManager() {
        return mSnackBarManager;
    }

    public void setSnackBarManager(@Nullable SnackBarController snackBarManager) {
        this.mSnackBarManager = snackBarManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        snackBarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return snackBarContainer.hasPendingBindings();
    }

    /**
     * Returns false for any id, so the manager can be set only through setSnackBarManager.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        snackBarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 is used here. Both setSnackBarManager and invalidateAll set it, so a full
        // invalidate also sends the manager again, null included.
        if ((dirtyFlags & 0x1L) != 0) {
            snackBarContainer.setSnackbarModel(mSnackBarManager);
        }
        // Runs the include's bindings after its model is set, in the same pass.
        executeBindingsOn(snackBarContainer);
    }
}
