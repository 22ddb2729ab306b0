/*
 * Binds a video layout to a VideoPlaybackViewModel so that the progress bar's visibility follows
 * the model's loading LiveData. Setting the model, invalidating, or a change in the observed
 * loading value each sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock, re-reads the LiveData and applies the visibility.
 * Setters and the binding pass share mDirtyFlags, so every access to it is synchronized.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;

public class ProgressVideoBinding extends VideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; the root takes slot 0 and the progress bar
     * takes slot 1 without an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.videoButton, 2);
        sViewsWithIds.put(ViewIds.videoView, 3);
    }
    private final ConstraintLayout mRootLayout;

    public ProgressVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are collected: root, progress bar, button and video view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local id 0, which holds the loading LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
            , (android.widget.VideoView) bindings[3]
            );
        this.progressBar.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which lies inside the 0x7 mask, so the next pass re-reads the
                // model and its LiveData.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 70 is the model's variable id; any other id returns false to report the variable as not
        // set.
        if (70 == variableId) {
            setModel((video.VideoPlaybackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(video.VideoPlaybackViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        // Only field id 0, a value change of the LiveData itself, marks bit 0x1 dirty; other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change arriving during this pass sets fresh bits and
            // schedules another rebind.
            mDirtyFlags = 0;
        }
        java.lang.Boolean loadingGetValue = null;
        video.VideoPlaybackViewModel model = this.model;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.loading
                    loading = model.getLoading();
                }
                // Called whenever any bit is dirty, so slot 0 always tracks the current model's
                // LiveData, or null when there is no model.
                updateLiveDataRegistration(0, loading);

                if (loading != null) {
                    // read model.loading.getValue()
                    loadingGetValue = loading.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model or null LiveData, loadingGetValue stays null and is passed on as
            // is.
            a6.ViewExtensions.setVisibleIf(this.progressBar, loadingGetValue);
        }
    }
    // bit set of bindings that still have to be re-evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
