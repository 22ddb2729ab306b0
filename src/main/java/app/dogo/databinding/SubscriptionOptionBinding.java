/*
 * Abstract binding for a subscription plan option. It holds the card, the price, old-price,
 * per-period and description text views, two icons, a badge container and a guideline, plus three
 * bindable variables: period, highlighted and sku details. A subclass implements the abstract
 * setters. The static inflate methods inflate the subscription option layout and return its
 * binding, using the default component when none is given.
 */
package app.dogo.databinding;

import android.view.View;

public abstract class SubscriptionOptionBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView icon;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final android.widget.TextView price;
    public final android.widget.FrameLayout badgeContainer;
    public final android.widget.ImageView checkIcon;
    public final android.widget.TextView oldPrice;
    public final android.widget.TextView perPeriod;
    public final androidx.cardview.widget.CardView card;
    public final android.widget.TextView priceDescription;
    /**
     * These hold the last values passed to the setters, which the subclass reads in its binding
     * pass. Highlighted is a boxed Boolean, so it can be null.
     */
    protected app.dogo.com.dogo_android.enums.Period mPeriod;
    protected java.lang.Boolean mHighlighted;
    protected app.dogo.com.dogo_android.subscription.DogoSkuDetails mSkuDetails;

    /**
     * Views arrive in this parameter order from the subclass, which casts them out of its
     * mapBindings array.
     */
    protected SubscriptionOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , androidx.constraintlayout.widget.Guideline guideline
        , android.widget.TextView price
        , android.widget.FrameLayout badgeContainer
        , android.widget.ImageView checkIcon
        , android.widget.TextView oldPrice
        , android.widget.TextView perPeriod
        , androidx.cardview.widget.CardView card
        , android.widget.TextView priceDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.guideline = guideline;
        this.price = price;
        this.badgeContainer = badgeContainer;
        this.checkIcon = checkIcon;
        this.oldPrice = oldPrice;
        this.perPeriod = perPeriod;
        this.card = card;
        this.priceDescription = priceDescription;
    }

    public abstract void setPeriod(@androidx.annotation.Nullable app.dogo.com.dogo_android.enums.Period Period);

    public abstract void setHighlighted(@androidx.annotation.Nullable java.lang.Boolean Highlighted);

    public abstract void setSkuDetails(@androidx.annotation.Nullable app.dogo.com.dogo_android.subscription.DogoSkuDetails SkuDetails);

    @androidx.annotation.NonNull
    public static SubscriptionOptionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static SubscriptionOptionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it, cast to
        // this type.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.dogo.resources.ResourceIds.subscription_option, root, attachToRoot, component);
    }
}
