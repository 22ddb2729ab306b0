/*
 * Abstract data binding base for one layout. The constructor hands the component, root view and
 * observed-field count to ViewDataBinding, then keeps the five view references it receives as
 * public final fields. Two layout variables, a StreakGoalViewModel and a goal selection listener,
 * sit in protected fields, and concrete subclasses fill them through the two abstract setters.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import streak.StreakGoalAdapter;
import streak.StreakGoalViewModel;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the streak goal screen: the goal list, the trial text and the continue button.
 */
public abstract class StreakGoalBinding extends ViewDataBinding {

    public final TextView trialDurationText;
    public final ImageView streakGoalImage;
    public final Button continueButton;
    public final RecyclerView goalList;
    public final TextView streakGoalText;
    protected StreakGoalViewModel viewModel;
    protected StreakGoalAdapter.OnGoalSelectedListener details;

    /**
     * Views are stored exactly as passed, with no null check, so a null argument leaves that field
     * null for the binding's whole life.
     */
    protected StreakGoalBinding(Object bindingComponent, View root, int localFieldCount, TextView trialDurationText, ImageView streakGoalImage, Button continueButton, RecyclerView goalList, TextView streakGoalText) {
        super(bindingComponent, root, localFieldCount);
        this.trialDurationText = trialDurationText;
        this.streakGoalImage = streakGoalImage;
        this.continueButton = continueButton;
        this.goalList = goalList;
        this.streakGoalText = streakGoalText;
    }

    public abstract void setViewModel(StreakGoalViewModel viewModel);

    public abstract void setDetails(StreakGoalAdapter.OnGoalSelectedListener details);
}
