/*
 * Binds a playback screen to a PlaybackController and SurfaceTextureCallbacks. The setters store
 * them and set dirty bits, and executeBindings forwards the integer from the controller's
 * getProgress LiveData to the player and control bindings and hands the callbacks to the video
 * TextureView. The LiveData is observed under field id 0, so each emission marks bit 0x1 and
 * rebinds the player and controls without touching the video view. Inset padding on the overlay is
 * applied only on a full invalidation, and flags are copied and cleared under a lock at the start
 * of each pass.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TrainerPlaybackBinding extends PlaybackBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.dogo.resources.ViewIds.imageButton, 5);
        sViewsWithIds.put(app.dogo.resources.ViewIds.progressBar, 6);
        sViewsWithIds.put(app.dogo.resources.ViewIds.timeText, 7);
        sViewsWithIds.put(app.dogo.resources.ViewIds.thumbnail, 8);
        sViewsWithIds.put(app.dogo.resources.ViewIds.retryButton, 9);
        sViewsWithIds.put(app.dogo.resources.ViewIds.actionButton, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public TrainerPlaybackBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 root, 1 player container, 2 texture view, 3 controls, 4 overlay
        // container, then 5 to 10 found by id (image button, progress bar, time text, thumbnail,
        // retry button, action button), which carry no tag to clear.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TrainerPlaybackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.TextureView) bindings[2]
            );
        this.playerContainer.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.overlayContainer.setTag(null);
        this.controls.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in 0xd, 0x8 and 0xa, so a full invalidation runs every binding below.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 selects the feedback callbacks and 70 the controller. Any other id returns false.
        if (6 == variableId) {
            setFeedback((app.dogo.trick.SurfaceTextureCallbacks) variable);
        }
        else if (70 == variableId) {
            setPlayback((app.dogo.com.dogo_android.tortetro.playback.PlaybackController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedback(app.dogo.trick.SurfaceTextureCallbacks Feedback) {
        this.feedback = Feedback;
        synchronized(this) {
            // 0x2 is only in 0xa, so new callbacks rebind the video view and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPlayback(app.dogo.com.dogo_android.tortetro.playback.PlaybackController Playback) {
        this.playback = Playback;
        synchronized(this) {
            // 0x4 is only in 0xd, so a new controller re-reads its progress and rebinds the player
            // and controls, but bindVideo is not rerun for it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the progress LiveData registered in executeBindings.
                return onCounterChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onCounterChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Counter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 is also only in 0xd. Returning true lets the base class schedule the
                        // rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so changes made during the pass set fresh bits.
            mDirtyFlags = 0;
        }
        app.dogo.trick.SurfaceTextureCallbacks feedback = this.feedback;
        app.dogo.com.dogo_android.tortetro.playback.PlaybackController playback = this.playback;
        java.lang.Integer counterValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> counterLd = null;

        // Example: the progress LiveData emits 42 and onCounterChanged sets 0x1. 0x1 & 0xd is
        // non-zero, so 42 is read here and passed to bindPlayer and bindControls, while 0x1 & 0x8
        // and 0x1 & 0xa are zero, so padding and video stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {

                if (playback != null) {
                    // read playback.counter
                    counterLd = playback.getProgress();
                }
            // A null controller leaves counterLd null, which drops the earlier registration and
            // passes a null value on.
            updateLiveDataRegistration(0, counterLd);

                // read playback.counter.getValue()
                counterValue = counterLd != null ? counterLd.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both calls receive the same value, null included, plus sibling views as extra
            // arguments.
            app.dogo.com.dogo_android.tortetro.TorteTroBindings.bindPlayer(this.playerContainer, counterValue, this.retryButton, this.actionButton);
            app.dogo.com.dogo_android.tortetro.TorteTroBindings.bindControls(this.controls, counterValue, this.progressBar, this.timeText, this.thumbnail);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, so the inset padding is set once per invalidateAll
            // rather than on each progress emission.
            a6.ViewExtensions.setTopInsetPadding(this.overlayContainer, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Uses the feedback captured at the top of the pass, and a null value is passed
            // through unchanged.
            app.dogo.com.dogo_android.tortetro.TorteTroBindings.bindVideo(this.videoView, feedback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playback.counter
        flag 1 (0x2L): feedback
        flag 2 (0x4L): playback
        flag 3 (0x8L): null
    flag mapping end*/
}
