/*
 * Declares typed references to the five views of the simple toolbar layout, with no bound
 * variables; the concrete subclass supplies each view to the protected constructor. Instances come
 * from the static inflate methods, which build the layout from its resource and cast the result to
 * this type.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public abstract class SimpleToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final Button button;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    protected SimpleToolbarBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , Button button
        , android.widget.ImageView iconView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , com.google.android.material.appbar.MaterialToolbar toolbar
        ) {
        // _localFieldCount sizes the observable-field registry kept by ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
    public static SimpleToolbarBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SimpleToolbarBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Under LayoutInflater rules, root supplies the layout parameters, and only when
        // attachToRoot is true does it also become the parent of the new view.
        return (SimpleToolbarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.simple_toolbar, root, attachToRoot, bindingComponent);
    }
}
