/*
 * Captures fourteen player settings and callbacks and, when invoked with a composer and a changed
 * value, forwards them to VideoPlayer.VideoPlayerContent, returning its result. The source, the
 * listener and the list are held by reference, and the three int flag fields are passed through
 * unchanged next to the changed value supplied on each call.
 */
package app.dogo.com.dogo_android.feature.video;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

// Holds the captured arguments for VideoPlayerContent.
public final class VideoComposableLambda implements Function2 {
    public final Modifier modifier;
    public final VideoSource videoSource;
    public final VideoPlayerListener videoPlayerListener;
    public final ResizeMode resizeMode;
    /**
     * autoPlay, looping and muted are adjacent booleans, so reordering them would still compile.
     * They must stay in the target's parameter order.
     */
    public final boolean autoPlay;
    public final boolean looping;
    public final boolean muted;
    /**
     * initialPosition is a boxed Integer, so it can hold null, and it is forwarded as a reference
     * without being unboxed here.
     */
    public final Integer initialPosition;
    public final List items;
    public final boolean showControls;
    public final Function1 onEvent;
    public final int changedFlags;
    public final int moreChangedFlags;
    public final int defaultFlags;

    public VideoComposableLambda(Modifier modifier, VideoSource videoSource, VideoPlayerListener videoPlayerListener, ResizeMode resizeMode, boolean autoPlay, boolean looping, boolean muted, Integer initialPosition, List items, boolean showControls, Function1 onEvent, int changedFlags, int moreChangedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.videoSource = videoSource;
        this.videoPlayerListener = videoPlayerListener;
        this.resizeMode = resizeMode;
        this.autoPlay = autoPlay;
        this.looping = looping;
        this.muted = muted;
        this.initialPosition = initialPosition;
        this.items = items;
        this.showControls = showControls;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
        this.moreChangedFlags = moreChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // A changed argument that is not an Integer throws ClassCastException at this cast.
        return VideoPlayer.VideoPlayerContent(this.modifier, this.videoSource, this.videoPlayerListener, this.resizeMode, this.autoPlay, this.looping, this.muted, this.initialPosition, this.items, this.showControls, this.onEvent, this.changedFlags, this.moreChangedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
    }
}
