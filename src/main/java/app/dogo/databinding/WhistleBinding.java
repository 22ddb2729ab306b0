/*
 * Abstract binding for a whistle screen with five icons, a title, a volume Slider and a root
 * ConstraintLayout. A subclass binds a view model and a click handler through the abstract
 * setters. The inflate overloads inflate ResourceIds.whistle through data binding.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.com.dogo_android.tools.whistle.WhistleClickHandler;
import app.dogo.com.dogo_android.tools.whistle.WhistleViewModel;

import app.dogo.resources.ResourceIds;

public abstract class WhistleBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconOne;

    public final android.widget.TextView titleView;

    public final android.widget.ImageView iconTwo;

    public final android.widget.ImageView iconThree;

    public final android.widget.ImageView iconFour;

    /**
     * Material Slider; these fields are only the views found in the layout.
     */
    public final com.google.android.material.slider.Slider volumeSlider;

    public final android.widget.ImageView iconFive;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Protected so the implementing subclass can read both variables while binding.
     */
    protected WhistleViewModel mWhistleViewModel;
    protected WhistleClickHandler mWhistleSettings;

    protected WhistleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView iconOne, android.widget.TextView titleView,
        android.widget.ImageView iconTwo, android.widget.ImageView iconThree,
        android.widget.ImageView iconFour, com.google.android.material.slider.Slider volumeSlider,
        android.widget.ImageView iconFive,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.titleView = titleView;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.volumeSlider = volumeSlider;
        this.iconFive = iconFive;
        this.rootLayout = rootLayout;
    }

    public abstract void setWhistleViewModel(WhistleViewModel whistleViewModel);

    public abstract void setWhistleSettings(WhistleClickHandler whistleSettings);

    public static WhistleBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WhistleBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Casts the inflated binding; this throws ClassCastException if the whistle layout binds
        // to another class.
        return (WhistleBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.whistle, root, attachToRoot, component);
    }

}
