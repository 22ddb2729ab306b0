/*
 * Abstract binding for the item_media layout. It gives direct access to two frame containers, a
 * caption, a thumbnail and a video view, plus a VideoItem slot that MediaItemBindingImpl reads to
 * set up playback. Instances come from the static inflate methods, which delegate to
 * ViewDataBinding.inflateInternal.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import partnerapp.VideoItem;

public abstract class MediaItemBinding extends ViewDataBinding {
    public final FrameLayout playerContainer;
    public final FrameLayout frameContainer;
    public final TextView caption;
    public final ImageView thumbnail;
    public final VideoView videoView;
    /**
     * Holds the last item passed to setVideo and stays null until one is set.
     */
    protected VideoItem mVideo;

    /**
     * Each view is assigned once and is final. The local field count passes straight through to
     * ViewDataBinding.
     */
    protected MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout playerContainer, FrameLayout frameContainer, TextView caption
            , ImageView thumbnail, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerContainer = playerContainer;
        this.frameContainer = frameContainer;
        this.caption = caption;
        this.thumbnail = thumbnail;
        this.videoView = videoView;
    }

    public abstract void setVideo(VideoItem video);

    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component as the fourth argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot controls whether the inflated item_media view is added to root.
        return ViewDataBinding.<MediaItemBinding>inflateInternal(inflater, ResourceIds.item_media, root, attachToRoot, component);
    }
}
