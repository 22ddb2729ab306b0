/*
 * Declares the four views of the reminder's date and time section and the PlanState slot they are
 * bound from; the subclass constructor supplies the views and its setTimerViewModel fills the
 * state.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.button.MaterialButton;
import app.dogo.com.dogo_android.util.PlanState;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the reminder's date and time section, bound to the plan's timer state.
 */
public abstract class LayoutDogCreationDateAndTimePickerBinding extends ViewDataBinding {

    public final Group group;
    public final TextView reminder;
    public final MaterialButton button;
    public final ConstraintLayout rootLayout;
    /**
     * Changed only through the subclass's setTimerViewModel, while the view fields above are final
     * and fixed at construction.
     */
    protected PlanState mTimerViewModel;

    protected LayoutDogCreationDateAndTimePickerBinding(Object bindingComponent, View root, int localFieldCount, Group group, TextView reminder, MaterialButton button, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.group = group;
        this.reminder = reminder;
        this.button = button;
        this.rootLayout = rootLayout;
    }

    public abstract void setTimerViewModel(PlanState timerViewModel);
}
