/*
 * Abstract binding for a video recording screen. It holds a texture-view preview inside a
 * container, back, flip-camera and close buttons, a recording button, timer, status and hint
 * texts, a progress bar and a controls layout. Subclasses implement setters for a record handler
 * and a record state, the two variables this binding carries. The static inflate methods inflate
 * the video record layout and return the matching binding.
 */
package app.dogo.databinding;

import android.view.View;

public abstract class VideoRecordBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.TextureView previewTexture;
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageButton flipCameraButton;
    public final android.widget.TextView timerText;
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    public final app.dogo.com.dogo_android.tortetro.VideoRecordingButton recordingButton;
    public final android.widget.ProgressBar progress;
    public final androidx.constraintlayout.widget.ConstraintLayout controls;
    public final android.widget.FrameLayout previewContainer;
    public final android.widget.ImageButton closeButton;
    public final android.widget.TextView hintText;
    /**
     * These hold the values last passed to setRecordHandler and setRecordState for the subclass's
     * binding pass; both setters accept null.
     */
    protected app.dogo.com.dogo_android.tortetro.record.RecordHandler mRecordHandler;
    protected app.dogo.com.dogo_android.tortetro.record.RecordState mRecordState;

    /**
     * Eleven views arrive already located and cast by the subclass. Each is stored once, and the
     * fields are final, so they cannot be reassigned.
     */
    protected VideoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.TextureView previewTexture
        , android.widget.ImageButton backButton
        , android.widget.ImageButton flipCameraButton
        , android.widget.TextView timerText
        , androidx.appcompat.widget.AppCompatTextView statusText
        , app.dogo.com.dogo_android.tortetro.VideoRecordingButton recordingButton
        , android.widget.ProgressBar progress
        , androidx.constraintlayout.widget.ConstraintLayout controls
        , android.widget.FrameLayout previewContainer
        , android.widget.ImageButton closeButton
        , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewTexture = previewTexture;
        this.backButton = backButton;
        this.flipCameraButton = flipCameraButton;
        this.timerText = timerText;
        this.statusText = statusText;
        this.recordingButton = recordingButton;
        this.progress = progress;
        this.controls = controls;
        this.previewContainer = previewContainer;
        this.closeButton = closeButton;
        this.hintText = hintText;
    }

    public abstract void setRecordHandler(@androidx.annotation.Nullable app.dogo.com.dogo_android.tortetro.record.RecordHandler RecordHandler);

    public abstract void setRecordState(@androidx.annotation.Nullable app.dogo.com.dogo_android.tortetro.record.RecordState RecordState);

    @androidx.annotation.NonNull
    public static VideoRecordBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates, so both overloads share one inflation path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static VideoRecordBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates the video record layout under the given parent and returns its
        // binding, cast to this type.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.video_record, root, attachToRoot, component);
    }
}
