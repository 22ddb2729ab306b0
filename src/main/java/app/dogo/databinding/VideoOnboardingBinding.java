/*
 * Binds a video player layout to a VideoPlayerViewModel, passing the model's video URL to the
 * video setup helper along with the root layout and the VideoView. Setting the model marks bit 0x1
 * and requests a rebind. executeBindings then reads the URL and calls the helper whenever the
 * model bit or the invalidate-all bit is set. No data is observed, so a URL change inside the same
 * model is not applied until the model is set again or the binding is invalidated.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import a6.ViewExtensions;
import confirmdialog.VideoPlayerViewModel;
import app.dogo.resources.ViewIds;

@SuppressWarnings("unchecked")
public class VideoOnboardingBinding extends VideoPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.labelText, 2);
        viewsWithIds.put(ViewIds.videoView, 3);
        viewsWithIds.put(ViewIds.videoFrame, 4);
        viewsWithIds.put(ViewIds.previewImage, 5);
        viewsWithIds.put(ViewIds.progressFrame, 6);
    }
    // views
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final ConstraintLayout rootLayout;

    public VideoOnboardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the outer frame in slot 0 and the constraint layout in slot 1 have their
        // tags cleared after mapping, while slots 2 to 6 come from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private VideoOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (VideoView) bindings[3]
        );
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, since both branches of executeBindings test the 0x3
                // mask.
                this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 70 is the id this setter notifies; other ids return false.
            if (70 == variableId) {
                    this.setVideoPlayerViewModel((VideoPlayerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVideoPlayerViewModel(@Nullable VideoPlayerViewModel Value) {
        this.mVideoPlayerViewModel = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelVideoUrl = null;
        VideoPlayerViewModel viewModel = mVideoPlayerViewModel;

        // 0x3 covers the model bit and invalidate-all. With no model set, the URL stays null and
        // the helper below still runs with null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    viewModelVideoUrl = viewModel.getVideoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensions.setupVideoPlayer(this.rootLayout, this.videoView, viewModelVideoUrl);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
