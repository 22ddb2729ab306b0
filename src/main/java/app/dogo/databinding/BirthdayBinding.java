/*
 * Abstract data binding for a birthday picker screen, holding final references to its date picker,
 * save button, title text and toolbar. It declares setters for a name string and a
 * DogPreviewBirthdayViewModel, which a concrete subclass must implement. The static inflate
 * methods load birthday_picker_layout through ViewDataBinding.inflateInternal and cast the result,
 * so that layout must be bound to a subclass of this type.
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

import app.dogo.resources.ResourceIds;

public abstract class BirthdayBinding extends ViewDataBinding {

    public final DatePicker datePicker;
    public final Button saveButton;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    protected String name;
    protected app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogPreviewBirthdayViewModel birthday;
    /**
     * Each view argument is stored in the matching public field; the subclass passes them already
     * resolved from the inflated layout.
     */
    protected BirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DatePicker DatePicker
            , Button SaveButton
            , TextView TitleText
            , MaterialToolbar Toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datePicker = DatePicker;
        this.saveButton = SaveButton;
        this.titleText = TitleText;
        this.toolbar = Toolbar;
    }
    public abstract void setName(String Name);

    public abstract void setBirthday(app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogPreviewBirthdayViewModel Birthday);

    /**
     * Delegates to the four-argument form, supplying DataBindingUtil's default binding component.
     */
    public static BirthdayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BirthdayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout yields a binding of another type.
        return (BirthdayBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.birthday_picker_layout, root, attachToRoot, component);
    }

}
