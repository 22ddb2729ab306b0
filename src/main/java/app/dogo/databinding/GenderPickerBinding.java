/*
 * Abstract binding for a screen with a toolbar, title and subtitle texts, a NumberPicker, and next
 * and skip buttons, driven by a GenderState variable. The constructor only stores the views that
 * the concrete subclass maps, and setGender is left to that subclass. The inflate methods build it
 * for ResourceIds.gender_picker, with either a caller-given binding component or the default one.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.com.dogo_android.dogcreation.gender.GenderState;
import app.dogo.resources.ResourceIds;

public abstract class GenderPickerBinding extends ViewDataBinding {

    /**
     * State supplied through setGender; it is null until that setter is called.
     */
    protected GenderState mGender;
    public final NumberPicker picker;
    public final Button nextButton;
    public final TextView titleText;
    public final MaterialToolbar toolbar;
    public final TextView subtitleText;
    public final Button skipButton;

    protected GenderPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPicker picker, Button nextButton, TextView titleText, MaterialToolbar toolbar
        , TextView subtitleText, Button skipButton
        ) {
        // The local field count tells the base class how many observable fields the subclass may
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.skipButton = skipButton;
    }
    public abstract void setGender(GenderState Gender);

    @Deprecated
    public static GenderPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object component) {
        return (GenderPickerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.gender_picker, root, attachToRoot, component);
    }

    public static GenderPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
