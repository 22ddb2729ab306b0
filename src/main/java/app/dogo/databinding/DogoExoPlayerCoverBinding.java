package app.dogo.databinding;

import android.view.View;

import app.dogo.resources.ResourceIds;

/**
 * Video player layout with a media3 PlayerView, a preview and thumbnail, controls and a progress
 * bar. It declares no variables.
 */
public abstract class DogoExoPlayerCoverBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;

    public final android.widget.TextView titleView;

    public final android.widget.FrameLayout previewContainer;

    public final androidx.appcompat.widget.AppCompatImageButton playButton;

    public final android.widget.FrameLayout playerContainer;

    public final androidx.appcompat.widget.AppCompatImageView thumbnailView;

    public final androidx.appcompat.widget.AppCompatImageView fullscreenIcon;

    public final android.widget.ProgressBar progressBar;

    public final androidx.media3.ui.PlayerView playerView;

    public final android.widget.TextView timeView;

    protected DogoExoPlayerCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.constraintlayout.widget.ConstraintLayout controlsLayout,
        android.widget.TextView titleView, android.widget.FrameLayout previewContainer,
        androidx.appcompat.widget.AppCompatImageButton playButton,
        android.widget.FrameLayout playerContainer,
        androidx.appcompat.widget.AppCompatImageView thumbnailView,
        androidx.appcompat.widget.AppCompatImageView fullscreenIcon,
        android.widget.ProgressBar progressBar, androidx.media3.ui.PlayerView playerView,
        android.widget.TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.controlsLayout = controlsLayout;
        this.titleView = titleView;
        this.previewContainer = previewContainer;
        this.playButton = playButton;
        this.playerContainer = playerContainer;
        this.thumbnailView = thumbnailView;
        this.fullscreenIcon = fullscreenIcon;
        this.progressBar = progressBar;
        this.playerView = playerView;
        this.timeView = timeView;
    }

    /**
     * Inflates with no parent and never attaches. Layout params on the layout's root are therefore
     * not applied, and the caller must add getRoot() to a view hierarchy itself.
     */
    public static DogoExoPlayerCoverBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DogoExoPlayerCoverBinding inflate(android.view.LayoutInflater inflater,
            Object component) {
        // Passing null and false here is what makes both overloads parentless.
        return (DogoExoPlayerCoverBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.video_player, null, false, component);
    }

}
