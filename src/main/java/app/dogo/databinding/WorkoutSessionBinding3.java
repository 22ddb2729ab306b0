/*
 * Declares a binding built from two included layouts, exposed as TrickItemBinding and
 * WorkoutSessionBinding, plus one label. Two protected variables are set through abstract setters,
 * one for a WorkoutSession and one for a ConfirmationListener.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dogo.com.dogo_android.repository.domain.WorkoutSession;
import g3.ConfirmationListener;

public abstract class WorkoutSessionBinding3 extends androidx.databinding.ViewDataBinding {

    protected WorkoutSession workoutSession;
    protected ConfirmationListener detailModel;
    @NonNull
    public final TrickItemBinding includedHeader;
    @NonNull
    public final TextView label;
    @NonNull
    public final WorkoutSessionBinding includedFooter;

    /**
     * Subclasses pass in the included header and footer bindings already created, and they are
     * stored as given.
     */
    protected WorkoutSessionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            TrickItemBinding includedHeader, TextView label, WorkoutSessionBinding includedFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        this.label = label;
        this.includedFooter = includedFooter;
    }

    public abstract void setWorkoutSession(@Nullable WorkoutSession workoutSession);

    public abstract void setDetail(@Nullable ConfirmationListener detailModel);
}
