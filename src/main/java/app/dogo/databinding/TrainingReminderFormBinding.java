/*
 * Binds a reminder form layout to a TrainingReminderViewModel. The layout has a title and toolbar,
 * back, help and close icons, a scroll view, a time text, one check box per weekday, a save button
 * and an embedded LayoutDogCreationDateAndTimePickerBinding. An instance comes from inflate on
 * ResourceIds.trainingReminderForm, and the constructor fixes every view reference. The view model
 * is handed in afterwards through setViewModel.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.reminder.TrainingReminderViewModel;
import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class TrainingReminderFormBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final MaterialToolbar toolbar;
    public final NestedScrollView scrollView;
    public final TextView timeText;
    public final CheckBox thursdayCheckBox;
    public final CheckBox mondayCheckBox;
    public final AppCompatImageView closeIcon;
    public final CheckBox saturdayCheckBox;
    public final CheckBox wednesdayCheckBox;
    public final ImageView backIcon;
    public final MaterialButton saveButton;
    public final ImageView helpIcon;
    public final CheckBox sundayCheckBox;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Typed as a binding class rather than a View, so the header's own views are reached through
     * this object, not directly from this binding.
     */
    public final LayoutDogCreationDateAndTimePickerBinding headerBinding;
    public final CheckBox fridayCheckBox;
    public final CheckBox tuesdayCheckBox;
    /**
     * Null until a value is stored; the constructor never sets it.
     */
    protected TrainingReminderViewModel viewModel;

    /**
     * Seven CheckBox parameters sit in a row from Monday to Sunday. Because they share one type,
     * passing them out of order compiles and ties each field to the wrong day. Likewise, closeIcon
     * is an AppCompatImageView, a subclass of ImageView, so it would also fit the backIcon or
     * helpIcon slots without any error.
     */
    protected TrainingReminderFormBinding(Object component, View root, int localFieldCount, LinearLayout contentLayout2, TextView titleText2, ImageView backIcon2, ImageView helpIcon2, AppCompatImageView closeIcon2, NestedScrollView scrollView2, MaterialButton saveButton2, LayoutDogCreationDateAndTimePickerBinding headerBinding2, TextView timeText2, CheckBox mondayCheckBox2, CheckBox tuesdayCheckBox2, CheckBox wednesdayCheckBox2, CheckBox thursdayCheckBox2, CheckBox fridayCheckBox2, CheckBox saturdayCheckBox2, CheckBox sundayCheckBox2, MaterialToolbar toolbar2, TextView subtitleText2) {
        super(component, root, localFieldCount);
        this.contentLayout = contentLayout2;
        this.titleText = titleText2;
        this.backIcon = backIcon2;
        this.helpIcon = helpIcon2;
        this.closeIcon = closeIcon2;
        this.scrollView = scrollView2;
        this.saveButton = saveButton2;
        this.headerBinding = headerBinding2;
        this.timeText = timeText2;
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

    public static TrainingReminderFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the deprecated overload lets a caller pass one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrainingReminderFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the layout inflates to a binding of another type.
        return (TrainingReminderFormBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.trainingReminderForm, root, attachToRoot, component);
    }

    public abstract void setViewModel(TrainingReminderViewModel viewModel2);
}
