/*
 * Abstract data binding base with no layout variables. Its constructor passes the component, root
 * and observed-field count up to ViewDataBinding. It keeps the icon, the enclosing
 * ConstraintLayout and the text as public final fields, so callers reach those views directly.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the reminder header shown during onboarding: an icon and a reminder text in a row.
 */
public abstract class TrainingReminderTimeBinding extends ViewDataBinding {

    public final AppCompatImageView reminderIcon;
    public final ConstraintLayout reminderLayout;
    public final TextView reminderText;

    protected TrainingReminderTimeBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView reminderIcon, ConstraintLayout reminderLayout, TextView reminderText) {
        super(bindingComponent, root, localFieldCount);
        this.reminderIcon = reminderIcon;
        this.reminderLayout = reminderLayout;
        this.reminderText = reminderText;
    }
}
