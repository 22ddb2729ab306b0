/*
 * Declares an abstract data binding that exposes eleven views of an inflated layout as final
 * fields, which a subclass fills once through the constructor. The three-argument inflate passes
 * DataBindingUtil's default component to the four-argument one. That overload inflates
 * ResourceIds.settingsFormLayout through ViewDataBinding.inflateInternal and casts the result to
 * this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds views only. There are no bound variables, so callers set these views directly.
 */
public abstract class FragmentThemePreviewBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned only in the constructor, so it cannot be replaced
     * afterwards, and a null passed in stays null.
     */
    public final Button backButton;
    public final Button deleteButton;
    public final MaterialSwitch toggleSwitch;
    public final MaterialButton primaryButton;
    public final LinearProgressIndicator progressIndicator;
    public final TextView messageText;
    public final MaterialToolbar toolbar;
    public final Chip statusChip;
    public final Button resetButton;
    public final Button secondaryButton;
    public final Button submitButton;

    /**
     * Five plain Button parameters sit among the others. Passing two of them in swapped order
     * compiles but wires the wrong button.
     */
    protected FragmentThemePreviewBinding(final Object component, final View view, final int n, final Button backButton, final MaterialButton primaryButton, final Button secondaryButton, final Button deleteButton, final Button resetButton, final Chip statusChip, final LinearProgressIndicator progressIndicator, final MaterialSwitch toggleSwitch, final TextView messageText, final Button submitButton, final MaterialToolbar toolbar) {
        // The superclass receives the component, root view and n first. The assignments after it
        // follow the parameter order, which differs from the field declaration order above.
        super(component, view, n);
        this.backButton = backButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.deleteButton = deleteButton;
        this.resetButton = resetButton;
        this.statusChip = statusChip;
        this.progressIndicator = progressIndicator;
        this.toggleSwitch = toggleSwitch;
        this.messageText = messageText;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    /**
     * This overload supplies the default component, so callers without one still reach the
     * deprecated overload and its cast.
     */
    public static FragmentThemePreviewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The non-deprecated inflate calls this overload, so removing it breaks that path. The cast
     * throws ClassCastException if the inflated layout's binding is another class.
     */
    @Deprecated
    public static FragmentThemePreviewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // b is attachToParent. When it is true, the inflated root is added to viewGroup.
        return (FragmentThemePreviewBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIds.settingsFormLayout, viewGroup, b, o);
    }
}
