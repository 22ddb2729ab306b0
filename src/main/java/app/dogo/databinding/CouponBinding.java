/*
 * Holds the six inflated views of a coupon layout and two nullable bindable variables, a
 * CouponWrapper and an ApplyDiscountCallback, which a concrete subclass stores through the
 * abstract setters and reads when it rebinds.
 */
package app.dogo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.original.CouponWrapper;
import app.dogo.com.dogo_android.subscription.original.normal.ApplyDiscountCallback;

public abstract class CouponBinding extends ViewDataBinding {

    /**
     * Both variables stay null until their setter is called, and the setters accept null.
     */
    protected CouponWrapper coupon;
    protected ApplyDiscountCallback callback;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final View spacer;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout footer;

    /**
     * Views arrive in parameter order, not field order. The two FrameLayouts and the two plain
     * Views share types, so their positions must match or the wrong views get assigned.
     */
    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, FrameLayout container, TextView label, FrameLayout footer, View divider, View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.spacer = spacer;
        this.divider = divider;
        this.container = container;
        this.footer = footer;
    }

    public abstract void setCallback(
        @Nullable app.dogo.com.dogo_android.subscription.original.normal.ApplyDiscountCallback Callback);

    public abstract void setCoupon(
        @Nullable app.dogo.com.dogo_android.subscription.original.CouponWrapper Coupon);
}
