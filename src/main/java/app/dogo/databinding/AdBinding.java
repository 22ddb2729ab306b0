/*
 * Declares the typed view holder for the ad layout. A concrete subclass receives ten inflated
 * views through the constructor and implements the three setters. The static inflate methods
 * create the matching binding from the layout resource. Callers inflate first, then set the
 * variables, and the data binding library later rebinds the views from them.
 */
package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.ads.PaywallHelper;
import app.dogo.com.dogo_android.ads.AdEventListener;
import app.dogo.resources.ResourceIds;

/**
 * Base for the ad layout, holding three variables: a Boolean flag, a PaywallHelper and an
 * AdEventListener.
 */
public abstract class AdBinding extends ViewDataBinding {

    /**
     * The field names do not match the setters' types. adModel holds a PaywallHelper and config holds
     * an AdEventListener.
     */
    protected Boolean flag;
    protected PaywallHelper adModel;
    protected AdEventListener config;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final View divider;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final TextView body;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ConstraintLayout layout;

    /**
     * Arguments are positional and ordered differently from the fields. Four ImageViews, two
     * Buttons and two TextViews share types, so swapping two of them still compiles but assigns
     * the wrong view.
     */
    protected AdBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView iconImage, View divider, ImageView closeButton, ImageView backgroundImage, ConstraintLayout layout, ImageView logo, Button positiveButton, TextView body, Button negativeButton) {
        // _localFieldCount tells ViewDataBinding how many observable fields it must track for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.backgroundImage = backgroundImage;
        this.logo = logo;
        this.divider = divider;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.body = body;
        this.closeButton = closeButton;
        this.layout = layout;
    }

    public abstract void setConfig(
        @Nullable app.dogo.com.dogo_android.ads.AdEventListener Config);

    public abstract void setFlag(
        @Nullable java.lang.Boolean Flag);

    public abstract void setAdModel(
        @Nullable app.dogo.com.dogo_android.ads.PaywallHelper AdModel);

    @NonNull
    public static AdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component, so both overloads return the
        // same kind of binding.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates ResourceIds.ad and returns its binding typed as AdBinding. When
        // attachToRoot is true the view is added to root; otherwise root only supplies layout
        // parameters and may be null.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.ad, root, attachToRoot, component);
    }
}
