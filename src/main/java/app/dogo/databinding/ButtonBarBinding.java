/*
 * Holds direct references to the six buttons and the toolbar of the button bar layout, so callers
 * reach those views without looking them up by id. The static inflate methods build that layout
 * through the data binding runtime and cast the result to this type. The three-argument form
 * passes the library's default binding component to the four-argument form, which does the work.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.dogo.resources.ResourceIds;

public abstract class ButtonBarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button fifthButton;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final Button sixthButton;

    /**
     * A concrete subclass passes each view after mapping the layout, and the count of observed
     * local fields goes straight to the base class.
     */
    protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , Button fourthButton
        , Button fifthButton
        , MaterialToolbar toolbar
        , Button sixthButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.toolbar = toolbar;
        this.sixthButton = sixthButton;
    }
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds whatever binding is registered for the button_bar layout id, so
        // this cast fails with a ClassCastException if that layout maps to a binding of another
        // type.
        return (ButtonBarBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.button_bar, root, attachToRoot, component);
    }

}
