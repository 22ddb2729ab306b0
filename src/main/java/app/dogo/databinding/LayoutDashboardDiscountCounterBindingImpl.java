/*
 * Setters store a value, OR a bit into mDirtyFlags under the object lock and request a rebind;
 * executeBindings later snapshots and clears those bits and does only the work they select. The
 * timer is handed to the included timer binding, which is invalidated together with this one and
 * executed at the end of each pass. The click listener reads the current view model and coupon at
 * tap time. setVariable accepts no id, so values arrive only through the typed setters.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.Coupon;
import app.dogo.com.dogo_android.repository.domain.CouponTimer;
import app.dogo.com.dogo_android.util.customview.shimmer.ShimmerFrameLayout;
import g3.CouponListener;
import res.R;

/**
 * The dashboard's coupon banner (layout_dashboard_discount_counter): hands the timer to the
 * included countdown tiles, and a tap on the banner selects its coupon. Dirty bits: 0x1 view
 * model, 0x2 coupon, 0x4 timer, 0x8 full rebind.
 */
public class LayoutDashboardDiscountCounterBindingImpl extends LayoutDashboardDiscountCounterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the title, 2 the shimmer and 3 the included timer.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The included timer layout fills slot 3 of the four-slot array from mapBindings, which
        // the constructor casts to timerInclude.
        sIncludes.setIncludes(0, new String[]{"layout_dashboard_timer"}, new int[]{3},
            new int[]{R.layout.layout_dashboard_timer});
        sViewsWithIds = new SparseIntArray();
        // The shimmer is found by its id into slot 2; the constructor clears tags only on the root
        // and the title.
        sViewsWithIds.put(R.id.shimmer_layout, 2);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LayoutDashboardDiscountCounterBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutDashboardDiscountCounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed here, matching onFieldChange always returning
        // false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ConstraintLayout) bindings[0],
            (ShimmerFrameLayout) bindings[2], (CouponTimerBinding) bindings[3]);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.timerInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, drops single-variable bits; 0x8 alone suffices because every
            // mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        timerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included timer counts too, so this is true while either binding is
        // dirty.
        return timerInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, so a generic setVariable call leaves all three fields unchanged.
        return false;
    }

    @Override
    public void setViewModel(@Nullable CouponListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setCoupon(@Nullable Coupon coupon) {
        this.coupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setCouponTimer(@Nullable CouponTimer couponTimer) {
        this.couponTimer = couponTimer;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0xc pushes the timer when it was set or on a full rebind. Example: flags 0x2 give
        // 0x2 & 0xc = 0, so a coupon change alone skips setTimer.
        if ((dirtyFlags & 0xcL) != 0) {
            timerInclude.setTimer(couponTimer);
        }
        // Only a full rebind installs the listener, which the constructor's invalidateAll
        // guarantees on the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            // Read at click time, so a new view model or coupon needs no new listener.
            contentLayout.setOnClickListener(v -> {
                CouponListener listener = viewModel;
                Coupon selected = coupon;
                // A tap while either value is null does nothing.
                if (listener != null && selected != null) {
                    listener.onCouponSelected(selected);
                }
            });
        }
        // Runs the timer binding's pending work now, after setTimer in this same pass may have
        // marked it dirty.
        executeBindingsOn(timerInclude);
    }
}
