/*
 * Holds a typed reference to the Media3 PlayerView of its layout; a subclass passes that view and
 * the local field count to the constructor, and no variables are declared.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class VideoPlayerBinding5 extends ViewDataBinding {

    // views
    @NonNull
    public final PlayerView playerView;

    protected VideoPlayerBinding5(Object bindingComponent, View root, int localFieldCount
        , PlayerView playerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
    }
}
