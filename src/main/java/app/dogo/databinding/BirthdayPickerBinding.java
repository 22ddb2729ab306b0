/*
 * Holds typed references to the views of the birthday_picker layout (a date picker, a confirm
 * button, title and subtitle texts and a toolbar) and to the DogCreationBirthdayViewModel it
 * binds. Callers get an instance from the static inflate methods, which go through
 * ViewDataBinding.inflateInternal. They then supply the model with setBirthday, which a concrete
 * subclass implements.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.dogcreation.birthday.DogCreationBirthdayViewModel;
import app.dogo.resources.ResourceIds;

/**
 * Base binding for the birthday_picker layout. The DogCreationBirthdayViewModel variable is set through the
 * abstract setBirthday.
 */
public abstract class BirthdayPickerBinding extends ViewDataBinding {

    public final DatePicker datePicker;
    public final Button confirmButton;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    public final TextView subtitleText;
    /**
     * Left null by the constructor; setBirthday is the declared way to fill it.
     */
    protected DogCreationBirthdayViewModel birthday;
    protected BirthdayPickerBinding(Object bindingComponent, View root, int localFieldCount, DatePicker datePicker, Button confirmButton, TextView titleText, MaterialToolbar toolbar, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.datePicker = datePicker;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }
    /**
     * Uses DataBindingUtil's default binding component, so callers need not supply one.
     */
    public static BirthdayPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BirthdayPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast needs the binding made for birthday_picker to be a BirthdayPickerBinding; any
        // other type throws ClassCastException here.
        return (BirthdayPickerBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.birthday_picker, root, attachToRoot, component);
    }
    /**
     * Abstract: the subclass decides which views update from the model.
     */
    public abstract void setBirthday(DogCreationBirthdayViewModel birthday);
}
