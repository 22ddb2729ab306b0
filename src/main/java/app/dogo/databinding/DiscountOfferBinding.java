/*
 * Abstract data-binding base for a discount offer view. It exposes four views as public final
 * fields and declares five abstract setters for its layout variables, with protected fields of
 * matching types for a subclass to store them in.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.DogoSkuDetails;
import app.dogo.com.dogo_android.subscription.original.CouponWrapper;
import app.dogo.com.dogo_android.subscription.original.normal.ApplyDiscountCallback;

public abstract class DiscountOfferBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton applyButton;
    public final android.widget.TextView priceLabel;
    public final android.widget.ImageView iconView;
    public final CouponBinding viewModelHolder;
    /**
     * Protected backing fields for the layout variables, reachable by subclasses. isLoading is a
     * boxed Boolean, so it stays null until a value is assigned.
     */
    protected DogoSkuDetails skuDetails;
    protected CouponWrapper coupon2;
    protected Boolean isLoading;
    protected String priceText;
    protected ApplyDiscountCallback discountCallback;

    /**
     * The views arrive in the order holder, icon, button, label, which differs from the field
     * declaration order, so callers must pass them positionally exactly as listed here.
     */
    protected DiscountOfferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CouponBinding viewModelHolder
        , android.widget.ImageView iconView
        , com.google.android.material.button.MaterialButton applyButton
        , android.widget.TextView priceLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewModelHolder = viewModelHolder;
        this.iconView = iconView;
        this.applyButton = applyButton;
        this.priceLabel = priceLabel;
    }
    public abstract void setSkuDetails(DogoSkuDetails skuDetails);

    public abstract void setCoupon(CouponWrapper coupon);

    public abstract void setLoading(Boolean isLoading);

    public abstract void setPrice(String priceText);

    public abstract void setCallback(ApplyDiscountCallback discountCallback);
}
