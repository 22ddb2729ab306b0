/*
 * Holds the single PlayerView of a layout with no bindable variables; PlayerBinding passes it in
 * from the inflated tree.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.media3.ui.PlayerView playerView;

    protected PlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.media3.ui.PlayerView playerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }

}
