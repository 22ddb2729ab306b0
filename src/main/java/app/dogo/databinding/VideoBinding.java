/*
 * Declares the typed view holder for a video layout. The button, progress bar and VideoView are
 * exposed directly. A nullable VideoPlaybackViewModel set through setModel is what a concrete
 * subclass reads when it rebinds. The static inflate methods create that subclass from the layout
 * resource.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;
import video.VideoPlaybackViewModel;

public abstract class VideoBinding extends ViewDataBinding {

    protected VideoPlaybackViewModel model;
    @NonNull
    public final ImageButton button;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Views arrive as button, progress bar and video view. All three types differ, so a misordered
     * call fails to compile rather than binding the wrong view.
     */
    protected VideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton button, ContentLoadingProgressBar progressBar, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.progressBar = progressBar;
        this.videoView = videoView;
    }

    public abstract void setModel(
        @Nullable video.VideoPlaybackViewModel Model);

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates ResourceIds.video and returns its binding typed as VideoBinding; root may be
        // null when attachToRoot is false.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.video, root, attachToRoot, component);
    }
}
