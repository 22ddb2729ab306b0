/*
 * Binds a CouponWrapper and an ApplyDiscountCallback to a coupon row. When the normal coupon is
 * active, the icon and footer show and the container hides; otherwise this is reversed, and a null
 * coupon counts as inactive. Setters OR a dirty bit and request a rebind, and executeBindings
 * applies only the changed parts. The footer's click listener calls clearDiscount on the callback
 * set at click time. Nothing is observed, so onFieldChange always returns false.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.dogo.com.dogo_android.subscription.original.CouponWrapper;
import app.dogo.com.dogo_android.subscription.original.normal.ApplyDiscountCallback;
import callback.ClickHandler;
import a6.ViewExtensions;
import app.dogo.resources.ViewIds;

public class CouponBindingImpl extends CouponBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two dividers have ids only and fill slots 5 and 6; slots 0–4 come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.coupon_top_divider, 5);
        sViewsWithIds.put(ViewIds.coupon_bottom_divider, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // State
    private long dirtyFlags = -1L;
    public CouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observation slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.footer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; each mask in executeBindings includes it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (14 == variableId) {
                setCoupon((CouponWrapper) variable);
            }
            else if (6 == variableId) {
                setCallback((ApplyDiscountCallback) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCallback(ApplyDiscountCallback Callback) {
        this.callback = Callback;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCoupon(CouponWrapper Coupon) {
        this.coupon = Coupon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CouponWrapper coupon = this.coupon;
        ApplyDiscountCallback callback = this.callback;
        boolean isActive = false;
        boolean notActive;

        // dirty bits: 0x1 coupon, 0x2 callback, 0x4 full rebind
        if ((dirtyFlags & 0x7L) != 0L && (dirtyFlags & 0x5L) != 0L) {
                if (coupon != null) {
                    // A null coupon leaves isActive false, so notActive is true: the container
                    // shows and the icon and footer hide.
                    isActive = coupon.isNormalCouponActive();
                }
                notActive = !isActive;
        } else {
                notActive = false;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            ViewExtensions.setVisibleIf(this.icon, isActive);
            ViewExtensions.setVisibleIf(this.container, notActive);
            app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters.applyCodeSetup(this.label, coupon);
            ViewExtensions.setVisibleIf(this.footer, isActive);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // The container's setup takes both coupon and callback, so it reruns when either
            // changes or on a full rebind.
            app.dogo.com.dogo_android.subscription.SubscriptionBindingAdapters.applyCodeSetup(this.container, coupon, callback);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // The listener is set only on a full rebind; it reads the callback at click time, so
            // later setCallback calls need no re-attach.
            this.footer.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        ApplyDiscountCallback callback = this.callback;



        // A null callback makes the footer click do nothing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {

            callback.clearDiscount();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
