/*
 * Exposes the four nested timer tile bindings of the coupon countdown layout, for days, hours,
 * minutes and seconds, and holds the CouponTimer variable that a concrete binding receives through
 * setTimer.
 */
package app.dogo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.CouponTimer;

public abstract class CouponTimerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TimerBinding dayTile;
    @NonNull
    public final TimerBinding hourTile;
    @NonNull
    public final TimerBinding minuteTile;
    @NonNull
    public final TimerBinding secondTile;
    // variables
    protected CouponTimer timer;

    protected CouponTimerBinding(Object bindingComponent, View root, int localFieldCount
        , TimerBinding dayTile
        , TimerBinding hourTile
        , TimerBinding minuteTile
        , TimerBinding secondTile
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dayTile = dayTile;
        this.hourTile = hourTile;
        this.minuteTile = minuteTile;
        this.secondTile = secondTile;
    }
    /**
     * Accepts null, as the annotation marks; storing the value in timer and scheduling the rebind
     * are left to the implementing subclass.
     */
    public abstract void setTimer(@Nullable CouponTimer timer);
}
