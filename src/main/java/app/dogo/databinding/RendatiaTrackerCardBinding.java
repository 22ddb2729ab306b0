/*
 * Abstract binding for a tracker card made of two nested bindings from included layouts. It holds
 * a card item, a time label and a listener for a subclass to bind, and declares no setters or
 * inflate methods of its own.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem;
import g3.RendatiaTrackerListener;

public abstract class RendatiaTrackerCardBinding extends androidx.databinding.ViewDataBinding {

    public final LayoutRendatiaTrackerCardBinding leftIcon;

    public final LayoutRegularTrackerCardBinding rightIcon;

    protected RendatiaTrackerCardItem mRendatiaTrackerItem;
    protected String mTimeLabel;
    protected RendatiaTrackerListener mRendatiaType;

    protected RendatiaTrackerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutRendatiaTrackerCardBinding leftIcon, LayoutRegularTrackerCardBinding rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

}
