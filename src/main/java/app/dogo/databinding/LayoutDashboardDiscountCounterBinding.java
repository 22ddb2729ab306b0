package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.Coupon;
import app.dogo.com.dogo_android.repository.domain.CouponTimer;
import app.dogo.com.dogo_android.util.customview.shimmer.ShimmerFrameLayout;
import g3.CouponListener;
import res.R;

/**
 * Base binding for the coupon layout; the concrete subclass implements the three setters and
 * applies them to these views.
 */
public abstract class LayoutDashboardDiscountCounterBinding extends ViewDataBinding {
  public final CouponTimerBinding timerInclude;

  public final TextView titleView;

  public final ConstraintLayout contentLayout;

  public final ShimmerFrameLayout shimmerLayout;

  protected CouponListener viewModel;

  protected Coupon coupon;

  protected CouponTimer couponTimer;

  /**
   * The view references are taken from the inflated layout and stay fixed for the life of the
   * binding.
   */
  protected LayoutDashboardDiscountCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout contentLayout, ShimmerFrameLayout shimmerLayout,
      CouponTimerBinding timerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.timerInclude = timerInclude;
  }

  public abstract void setViewModel(CouponListener viewModel);

  public abstract void setCoupon(Coupon coupon);

  public abstract void setCouponTimer(CouponTimer couponTimer);

  /**
   * Inflates the coupon layout using the default binding component.
   *
   * @param inflater to use
   * @return a new view hierarchy with inflated and bound views
   */
  public static LayoutDashboardDiscountCounterBinding inflate(LayoutInflater inflater) {
    return inflateWithComponents(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the coupon layout using the given binding component.
   *
   * @param inflater to use
   * @param bindingComponent that provides binding adapter, binding conversion, etc. methods to use
   * @return a new view hierarchy with inflated and bound views
   */
  @Deprecated
  public static LayoutDashboardDiscountCounterBinding inflateWithComponents(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (LayoutDashboardDiscountCounterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_dashboard_discount_counter, null, false,
        bindingComponent);
  }
}
