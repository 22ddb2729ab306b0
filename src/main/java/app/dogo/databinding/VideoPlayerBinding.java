/*
 * Exposes two frame layouts, a title, an image and a VideoView from the video_player layout, and
 * declares an abstract setter for a VideoPlayerViewModel variable. inflate forwards to
 * inflateWithComponent with the default binding component. That method inflates the layout,
 * optionally attaching it to the given root, and casts the returned binding to this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import confirmdialog.VideoPlayerViewModel;
import app.dogo.resources.ResourceIds;

abstract public class VideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout leftFrame;
    @NonNull
    public final android.widget.FrameLayout rightFrame;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.VideoView videoView;
    /**
     * Protected slot for the view model variable, which Java initializes to null.
     */
    protected VideoPlayerViewModel mVideoPlayerViewModel;

    /**
     * The parent constructor takes the component, root and local field count before the five view
     * references are stored.
     */
    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout leftFrame
        , android.widget.FrameLayout rightFrame
        , android.widget.TextView titleView
        , android.widget.ImageView imageView
        , android.widget.VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.titleView = titleView;
        this.imageView = imageView;
        this.videoView = videoView;
    }
    public abstract void setVideoPlayerViewModel(@Nullable VideoPlayerViewModel VideoPlayerViewModel);

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Although marked deprecated, this is the path inflate uses. The cast holds because
     * ResourceIds.video_player names this layout, and a null root leaves the view unattached.
     */
    @Deprecated
    @NonNull
    public static VideoPlayerBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (VideoPlayerBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.video_player, root, attachToRoot, bindingComponent);
    }
}
