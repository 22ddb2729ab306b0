/*
 * Holds the views of a workout session layout: duration and summary texts, an exercise
 * RecyclerView, three icons and an action button. It also keeps a WorkoutSession and a
 * ConfirmationListener as bindable variables. No inflate method is declared here, so a concrete
 * subclass builds instances through the protected constructor and implements both setters.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.com.dogo_android.repository.domain.WorkoutSession;
import g3.ConfirmationListener;

public abstract class WorkoutSessionBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView durationText;
    /**
     * Null after construction and written only through code outside this type.
     */
    protected WorkoutSession session;
    public final RecyclerView exerciseList;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    protected ConfirmationListener viewModel;
    public final TextView summaryText;

    /**
     * The three ImageView parameters share a type, so their order (iconOne, iconTwo, iconThree) is
     * enforced only by callers passing them in that sequence.
     */
    protected WorkoutSessionBinding(final Object component, final View view, final int n, final TextView durationText, final RecyclerView exerciseList, final ImageView iconOne, final ImageView iconTwo, final ImageView iconThree, final Button actionButton, final TextView summaryText) {
        super(component, view, n);
        this.durationText = durationText;
        this.exerciseList = exerciseList;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.actionButton = actionButton;
        this.summaryText = summaryText;
    }

    /**
     * Abstract, so whether the value reaches any view depends entirely on the implementing
     * subclass.
     */
    public abstract void setSession(final WorkoutSession session);

    public abstract void setViewModel(final ConfirmationListener listener);
}
