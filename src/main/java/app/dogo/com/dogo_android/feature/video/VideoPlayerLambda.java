/*
 * Wraps one call to VideoPlayer.UnifiedVideoPlayer as a Function2. It stores the modifier, source,
 * callbacks, scaling, playback flags, start position, chapter list, overlay and three ints so the
 * call can be repeated with the same inputs. Each invoke adds the composer and flag value it
 * receives after the stored fields and returns what UnifiedVideoPlayer returns.
 */
package app.dogo.com.dogo_android.feature.video;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class VideoPlayerLambda implements Function2 {

    public final Modifier modifier;

    public final VideoConfig videoSource;

    public final VideoPlayerCallbacks controls;

    public final VideoScaling playerState;

    public final boolean autoPlay;

    public final boolean muted;

    public final boolean looping;

    /**
     * This is a boxed Integer, so null is a possible value, and it is forwarded unchecked.
     */
    public final Integer startPosition;

    public final List chapters;

    public final boolean fullscreen;

    public final Function1 overlay;

    public final int width;

    public final int height;

    public final int changed;

    /**
     * autoPlay, muted, looping and fullscreen are all boolean, and width, height and changed are
     * all int, so their order must match UnifiedVideoPlayer, since a swap still compiles.
     */
    public VideoPlayerLambda(final Modifier modifier, final VideoConfig videoSource, final VideoPlayerCallbacks controls, final VideoScaling playerState, final boolean autoPlay, final boolean muted, final boolean looping, final Integer startPosition, final List chapters, final boolean fullscreen, final Function1 overlay, final int width, final int height, final int changed) {
        super();
        this.modifier = modifier;
        this.videoSource = videoSource;
        this.controls = controls;
        this.playerState = playerState;
        this.autoPlay = autoPlay;
        this.muted = muted;
        this.looping = looping;
        this.startPosition = startPosition;
        this.chapters = chapters;
        this.fullscreen = fullscreen;
        this.overlay = overlay;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        return VideoPlayer.UnifiedVideoPlayer(this.modifier, this.videoSource, this.controls, this.playerState, this.autoPlay, this.muted, this.looping, this.startPosition, this.chapters, this.fullscreen, this.overlay, this.width, this.height, this.changed, (Composer)composer, (Integer)changedFlags);
    }
}
