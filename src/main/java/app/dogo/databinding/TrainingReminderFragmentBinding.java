/*
 * Binds a reminder screen layout to a TrainingReminderViewModel. It exposes a coordinator layout,
 * a toolbar, a title and subtitle, back and close icons, a scrolling content area, weekday check
 * boxes and save and delete buttons. It also holds ConstraintLayout helpers (guidelines, a barrier
 * and a group) and three nested bindings for the header, time and days sections. inflate builds it
 * from ResourceIds.trainingReminderFragment. After construction only the view model changes,
 * through setViewModel.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.reminder.TrainingReminderViewModel;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class TrainingReminderFragmentBinding extends ViewDataBinding {
    /**
     * Guideline, Barrier and Group are ConstraintLayout helpers that position or group other
     * views. They are kept as fields but draw nothing themselves, so changing them only moves or
     * shows and hides other views.
     */
    public final Guideline topGuideline;
    public final Barrier barrier;
    public final TextView subtitleText;
    /**
     * header, timeSection and daysSection are nested bindings, so the views inside them are
     * reached through those objects rather than from this class.
     */
    public final LayoutTrainingReminderDefaultHeaderBinding header;
    public final TrainingReminderTimeBinding timeSection;
    public final LinearLayout container;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout footerLayout;
    public final Guideline sectionGuideline;
    public final Group group;
    public final MaterialButton saveButton;
    public final ConstraintLayout contentLayout;
    public final Guideline bottomGuideline;
    public final LayoutDateAndTimePickerBinding daysSection;
    public final NestedScrollView scrollView;
    public final CheckBox thursdayCheckBox;
    public final CheckBox mondayCheckBox;
    public final CoordinatorLayout coordinator;
    public final CheckBox saturdayCheckBox;
    public final CheckBox wednesdayCheckBox;
    public final ImageView backIcon;
    public final MaterialButton deleteButton;
    public final ImageView closeIcon;
    public final CheckBox sundayCheckBox;
    public final TextView titleText;
    public final CheckBox fridayCheckBox;
    public final CheckBox tuesdayCheckBox;
    /**
     * Null until a value is stored; the constructor leaves it unset.
     */
    protected TrainingReminderViewModel viewModel;

    /**
     * All 27 arguments are matched to fields by position. Several runs share a type the compiler
     * cannot tell apart: three Guidelines (top, bottom, section), two ConstraintLayouts (content,
     * footer), two TextViews (title, subtitle), two ImageViews (back, close), two MaterialButtons
     * (save, delete) and seven weekday CheckBoxes. A reordered argument among these compiles and
     * binds the wrong view, so the call order must match this list exactly.
     */
    protected TrainingReminderFragmentBinding(Object component, View root, int localFieldCount, Guideline topGuideline2, LinearLayout container2, ConstraintLayout contentLayout2, ConstraintLayout footerLayout2, TextView titleText2, LayoutTrainingReminderDefaultHeaderBinding header2, ImageView backIcon2, ImageView closeIcon2, CoordinatorLayout coordinator2, Barrier barrier2, Guideline bottomGuideline2, NestedScrollView scrollView2, MaterialButton saveButton2, TrainingReminderTimeBinding timeSection2, Guideline sectionGuideline2, MaterialButton deleteButton2, Group group2, LayoutDateAndTimePickerBinding daysSection2, CheckBox mondayCheckBox2, CheckBox tuesdayCheckBox2, CheckBox wednesdayCheckBox2, CheckBox thursdayCheckBox2, CheckBox fridayCheckBox2, CheckBox saturdayCheckBox2, CheckBox sundayCheckBox2, MaterialToolbar toolbar2, TextView subtitleText2) {
        super(component, root, localFieldCount);
        this.topGuideline = topGuideline2;
        this.container = container2;
        this.contentLayout = contentLayout2;
        this.footerLayout = footerLayout2;
        this.titleText = titleText2;
        this.header = header2;
        this.backIcon = backIcon2;
        this.closeIcon = closeIcon2;
        this.coordinator = coordinator2;
        this.barrier = barrier2;
        this.bottomGuideline = bottomGuideline2;
        this.scrollView = scrollView2;
        this.saveButton = saveButton2;
        this.timeSection = timeSection2;
        this.sectionGuideline = sectionGuideline2;
        this.deleteButton = deleteButton2;
        this.group = group2;
        this.daysSection = daysSection2;
        this.mondayCheckBox = mondayCheckBox2;
        this.tuesdayCheckBox = tuesdayCheckBox2;
        this.wednesdayCheckBox = wednesdayCheckBox2;
        this.thursdayCheckBox = thursdayCheckBox2;
        this.fridayCheckBox = fridayCheckBox2;
        this.saturdayCheckBox = saturdayCheckBox2;
        this.sundayCheckBox = sundayCheckBox2;
        this.toolbar = toolbar2;
        this.subtitleText = subtitleText2;
    }

    public static TrainingReminderFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. attachToRoot decides whether the
        // inflated view is added to root or root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrainingReminderFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if this resource does not inflate to this binding
        // type.
        return (TrainingReminderFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.trainingReminderFragment, root, attachToRoot, component);
    }

    /**
     * Abstract, so a concrete subclass supplies the body that takes the view model.
     */
    public abstract void setViewModel(TrainingReminderViewModel viewModel2);
}
