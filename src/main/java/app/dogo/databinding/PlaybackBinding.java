/*
 * Holds the views of a feedback video playback screen: a texture-backed video view, a thumbnail,
 * progress bar, time text and controls, plus play, retry and action buttons. It also holds a
 * PlaybackController and a SurfaceTextureCallbacks object. The inflate methods build the
 * fragment_feedback_playback layout and return a concrete subclass. That subclass implements
 * setFeedback and setPlayback to connect these objects to the views.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.dogo.com.dogo_android.tortetro.playback.PlaybackController;
import app.dogo.trick.SurfaceTextureCallbacks;
import app.dogo.resources.ResourceIds;

public abstract class PlaybackBinding extends ViewDataBinding {

    public final ImageButton playButton;
    public final FrameLayout playerContainer;
    public final MaterialButton retryButton;
    public final FrameLayout overlayContainer;
    public final Button actionButton;
    public final ImageView thumbnail;
    public final ProgressBar progressBar;
    public final LinearLayout controls;
    public final AppCompatTextView timeText;
    public final TextureView videoView;
    /**
     * Surface callbacks for videoView; this field is stored through setFeedback.
     */
    @androidx.annotation.Nullable
    protected SurfaceTextureCallbacks feedback;
    /**
     * The controller the layout's controls act on; it stays null until setPlayback is called.
     */
    @androidx.annotation.Nullable
    protected PlaybackController playback;

    /**
     * Ten views arrive in a fixed order. Two FrameLayouts and two buttons are adjacent or share
     * types, so swapped arguments would still compile.
     */
    protected PlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton playButton
        , FrameLayout playerContainer
        , MaterialButton retryButton
        , FrameLayout overlayContainer
        , Button actionButton
        , ImageView thumbnail
        , ProgressBar progressBar
        , LinearLayout controls
        , AppCompatTextView timeText
        , TextureView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.playerContainer = playerContainer;
        this.retryButton = retryButton;
        this.overlayContainer = overlayContainer;
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;
        this.progressBar = progressBar;
        this.controls = controls;
        this.timeText = timeText;
        this.videoView = videoView;
    }

    /**
     * Both setters accept null; the subclass decides how the views behave without a controller or
     * callbacks.
     */
    public abstract void setFeedback(@androidx.annotation.Nullable SurfaceTextureCallbacks feedback);
    public abstract void setPlayback(@androidx.annotation.Nullable PlaybackController playback);

    /**
     * Uses the default binding component and delegates to the overload below.
     */
    @androidx.annotation.NonNull
    public static PlaybackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the inflated fragment_feedback_playback binding; a layout bound to another type throws
     * ClassCastException.
     */
    @Deprecated
    public static PlaybackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (PlaybackBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.fragment_feedback_playback, root, attachToRoot, bindingComponent);
    }
}
