package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.library.LibraryBindingAdapters;
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback;
import resource.Resource;

/**
 * Binds a trick overview's toolbar title and checked image from plain variables. Nothing is
 * observed, so only the setters trigger rebinds.
 */
public class LayoutTrickOverviewToolbarBindingImpl extends LayoutTrickOverviewToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because both views are tagged in the layout; mapBindings fills slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public LayoutTrickOverviewToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private LayoutTrickOverviewToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData is watched, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (app.dogo.com.dogo_android.util.customview.CheckedImageView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[0]
            );
        this.checkedImage.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if a value of the wrong type arrives under a known
        // id.
        if (64 == variableId) {
            setTrickName((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setTrick((TrickOverviewCallback) variable);
        }
        else if (21 == variableId) {
            setCheckedState((Resource<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrick(TrickOverviewCallback Trick) {
        this.trick = Trick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCheckedState(Resource<java.lang.Boolean> CheckedState) {
        this.checkedState = CheckedState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setChecked(java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setTrickName(java.lang.String TrickName) {
        // Flag 0x1 affects only the toolbar title.
        this.trickName = TrickName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String trickName = this.trickName;
        java.lang.Boolean checked = this.checked;
        TrickOverviewCallback trick = this.trick;
        Resource<java.lang.Boolean> checkedState = this.checkedState;
        // batch finished
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1e = checked, trick, checkedState or full invalidate. All three go into one
            // adapter call, so a change to any one re-passes all of them.
            LibraryBindingAdapters.bindFavoriteState(this.checkedImage, checkedState, checked, trick);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // 0x11 = trickName or full invalidate. A null name is passed straight through.
            this.toolbar.setTitle(trickName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): trickName
        flag 1 (0x2L): checked
        flag 2 (0x4L): trick
        flag 3 (0x8L): checkedState
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
