/*
 * Binds a VideoItem's URL to the video player setup of a media item. setVideo stores the item,
 * sets dirty flag 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings reads
 * and clears the flags under the lock. When either bit is set and the item yields a non-null URL,
 * it passes the info container, the video view and the URL to ViewExtensions.setupVideoPlayer.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ViewIds;
import a6.ViewExtensions;

import partnerapp.VideoItem;

public class MediaItemBindingImpl extends MediaItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to bindings slots 2 to 6. Slots 0 and 1 hold the two containers that the
        // constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.video_view, 3);
        sViewsWithIds.put(ViewIds.player_frame, 4);
        sViewsWithIds.put(ViewIds.thumbnail_image, 5);
        sViewsWithIds.put(ViewIds.overlay_frame, 6);
    }

    // views
    private final FrameLayout mediaContainer;
    private final ConstraintLayout infoContainer;

    public MediaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes playerContainer and slot 6 becomes frameContainer, matching player_frame
        // and overlay_frame in the id map. Slots 2, 5 and 3 give the caption, thumbnail and video
        // view.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (VideoView) bindings[3]
        );
        this.mediaContainer = (FrameLayout) bindings[0];
        this.mediaContainer.setTag(null);
        this.infoContainer = (ConstraintLayout) bindings[1];
        this.infoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask, so a full refresh reruns the player setup from the
            // current item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 70. Any other id returns false.
        if (70 == variableId) {
            setVideo((VideoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideo(VideoItem Video) {
        this.mVideo = Video;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so only the setters and invalidateAll cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any flag set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String videoUrl = null;
        VideoItem video = mVideo;

        // With no item, the URL stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (video != null) {
                    // read video.getVideoUrl()
                    videoUrl = video.getVideoUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the URL is null, the setup call is skipped and this code leaves the player
            // untouched.
            if (videoUrl != null) ViewExtensions.setupVideoPlayer(this.infoContainer, this.videoView, videoUrl);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
    flag mapping end*/
}
