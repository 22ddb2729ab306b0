/*
 * Declares the views of a weight event card and two bound values, a WeightEvent and a listener
 * typed as weight.WeightUnit. A concrete subclass implements the abstract setters that fill the
 * icon, image and text views. The event passed in can be read back through getWeightEvent(), and
 * instances come from the static inflate methods.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;

public abstract class WeightEventBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView icon;
    public final com.google.android.material.card.MaterialCardView card;
    public final android.widget.ImageView image;
    public final android.widget.TextView titleText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView dateText;
    /**
     * Written by the subclass setter; it stays null until that setter stores a value.
     */
    protected app.dogo.com.dogo_android.repository.domain.WeightEvent mWeightEvent;
    protected weight.WeightUnit mListener;
    protected WeightEventBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , android.widget.ImageView icon
        , com.google.android.material.card.MaterialCardView card
        , android.widget.ImageView image
        , android.widget.TextView titleText
        , android.widget.TextView valueText
        , android.widget.TextView dateText
        ) {
        // _localFieldCount tells ViewDataBinding how many fields the subclass may observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.image = image;
        this.titleText = titleText;
        this.valueText = valueText;
        this.dateText = dateText;
    }
    public abstract void setWeightEvent(app.dogo.com.dogo_android.repository.domain.WeightEvent WeightEvent);
    /**
     * Returns the stored field as is, which may be null.
     */
    public app.dogo.com.dogo_android.repository.domain.WeightEvent getWeightEvent() {
        return mWeightEvent;
    }
    public abstract void setListener(weight.WeightUnit Listener);
    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component.
     */
    public static WeightEventBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeightEventBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the weight_event resource producing this binding type; root and
        // attachToRoot follow the usual LayoutInflater rules.
        return (WeightEventBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.weight_event, root, attachToRoot, bindingComponent);
    }
}
