package app.dogo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.original.normal.ApplyDiscountCallback;
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the discount offer card. It includes a CouponBinding and shows an icon, title,
 * badge, price, footnote and an apply button.
 */
public abstract class LayoutPayAsYouGoBinding extends ViewDataBinding {

    public final CouponBinding applyDiscountInclude;
    public final ImageView iconView;
    public final TextView titleText;
    public final ImageView badgeIcon;
    public final MaterialButton applyButton;
    public final TextView priceText;
    public final TextView footnoteText;
    protected SubscriptionViewModel viewModel;
    protected ApplyDiscountCallback applyDiscountCallback;

    /**
     * The two variables of this layout. The protected fields above hold whatever the implementing
     * class stores.
     */
    public abstract void setViewModel(SubscriptionViewModel viewModel);
    public abstract void setApplyDiscountCallback(ApplyDiscountCallback applyDiscountCallback);

    protected LayoutPayAsYouGoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CouponBinding applyDiscountInclude, ImageView iconView, TextView titleText
        , ImageView badgeIcon, MaterialButton applyButton, TextView priceText
        , TextView footnoteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyDiscountInclude = applyDiscountInclude;
        this.iconView = iconView;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.applyButton = applyButton;
        this.priceText = priceText;
        this.footnoteText = footnoteText;
    }
}
