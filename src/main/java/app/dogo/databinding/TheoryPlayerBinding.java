/*
 * Declares the abstract binding for R.layout.theory_player: a title, a media PlayerView and two
 * optional guidelines, plus a bindable step that a concrete subclass applies through
 * setPlayerState. The static inflate methods create the concrete binding from that layout.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.R;

public abstract class TheoryPlayerBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected app.dogo.com.dogo_android.tricks.items.TrickSteps.Video.Step mPlayerState;
    // views
    @Nullable
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final androidx.media3.ui.PlayerView playerView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * Both guidelines are nullable, so they may be missing from the inflated layout and must be
     * checked before use.
     */
    @Nullable
    public final androidx.constraintlayout.widget.Guideline startGuideline;

    // setters
    public abstract void setPlayerState(@Nullable app.dogo.com.dogo_android.tricks.items.TrickSteps.Video.Step playerState);

    // constructor
    protected TheoryPlayerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView titleView
        , @Nullable androidx.constraintlayout.widget.Guideline startGuideline
        , @Nullable androidx.constraintlayout.widget.Guideline endGuideline
        , @NonNull androidx.media3.ui.PlayerView playerView
    ) {
        // The fields are assigned in a different order from the constructor parameters. Each field
        // gets the argument of the same name.
        super(bindingComponent, root, localFieldCount);
        this.endGuideline = endGuideline;
        this.playerView = playerView;
        this.titleView = titleView;
        this.startGuideline = startGuideline;
    }
    // bind:
    @NonNull
    public static TheoryPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TheoryPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal building the binding class registered for
        // R.layout.theory_player.
        return (TheoryPlayerBinding)inflateInternal(inflater, R.layout.theory_player, root, attachToRoot, bindingComponent);
    }

}
