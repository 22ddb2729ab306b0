/*
 * Binds a countdown made of four included square-segment layouts (days, hours, minutes, seconds)
 * to a CouponTimer. setTimer stores the timer, marks it dirty and requests a rebind.
 * executeBindings then copies the timer's values into the tiles and hides the day tile when no
 * days remain; on a full invalidation it also sets each tile's time unit. A long bitmask of dirty
 * flags, guarded by synchronizing on this binding, records what changed between passes, and a
 * change reported by a tile sets that tile's own bit.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.repository.domain.CouponTimer;
import app.dogo.com.dogo_android.service.Utilities;
import app.dogo.resources.ResourceIds;

public class DashboardTimerBinding extends CouponTimerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five bound views: index 0 is the root ConstraintLayout and indexes 1 to 4 are the four
        // included segment layouts, all using the same layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] layoutNames = new String[]{"layout_dashboard_timer_square_segment", "layout_dashboard_timer_square_segment", "layout_dashboard_timer_square_segment", "layout_dashboard_timer_square_segment"};
        int[] indexes = new int[]{1, 2, 3, 4};
        int[] layoutIds = new int[]{ResourceIds.layout_dashboard_timer_square_segment, ResourceIds.layout_dashboard_timer_square_segment, ResourceIds.layout_dashboard_timer_square_segment, ResourceIds.layout_dashboard_timer_square_segment};
        sIncludes.setIncludes(0, layoutNames, indexes, layoutIds);
        // Nothing beyond the includes is looked up by id, so mapBindings gets a null id table.
        sViewsWithIds = null;
    }
    /**
     * Bits: 1 days tile, 2 hours tile, 4 minutes tile, 8 seconds tile, 16 timer, 32 full
     * invalidation; the initial -1 is replaced by 32 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public DashboardTimerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array in the order set up by sIncludes, and the private
        // constructor unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DashboardTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 local fields, one per tile, matching the four cases in onFieldChange; slots 1
        // to 4 are cast to TimerBinding for the superclass.
        super(bindingComponent, root, 4, (TimerBinding)bindings[1], (TimerBinding)bindings[2], (TimerBinding)bindings[3], (TimerBinding)bindings[4]);
        // Links each tile to this binding as its container, so rebind requests from a tile are
        // routed through this binding.
        this.setContainedBinding(this.dayTile);
        this.setContainedBinding(this.hourTile);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's tag; setRootTag below then tags the root with this binding.
        this.rootLayout.setTag((Object)null);
        this.setContainedBinding(this.minuteTile);
        this.setContainedBinding(this.secondTile);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping other pending bits; bit 32 alone still makes
            // executeBindings set the units and, through the 48 mask, reapply the timer values.
            this.dirtyFlags = 32L;
        }
        // The tiles are invalidated too, so a full rebind also redoes each tile's own bindings.
        this.dayTile.invalidateAll();
        this.hourTile.invalidateAll();
        this.minuteTile.invalidateAll();
        this.secondTile.invalidateAll();
        this.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock first; the tiles are then asked in order, and the
            // first with pending work answers true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.dayTile.hasPendingBindings()) {
            return true;
        } else if (this.hourTile.hasPendingBindings()) {
            return true;
        } else if (this.minuteTile.hasPendingBindings()) {
            return true;
        } else {
            return this.secondTile.hasPendingBindings();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 goes to the days handler, 1 to hours, 2 to minutes and 3 to seconds; any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeDaysSegment((TimerBinding)object, fieldId);
            case 1:
                return this.onChangeHoursSegment((TimerBinding)object, fieldId);
            case 2:
                return this.onChangeMinutesSegment((TimerBinding)object, fieldId);
            case 3:
                return this.onChangeSecondsSegment((TimerBinding)object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeDaysSegment(TimerBinding DaysSegment, int fieldId) {
        // Only fieldId 0 sets this tile's bit (1); any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeHoursSegment(TimerBinding HoursSegment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeMinutesSegment(TimerBinding MinutesSegment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }
    private boolean onChangeSecondsSegment(TimerBinding SecondsSegment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 12, the timer, is accepted; any other id returns false to show the
        // variable was not set.
        if (12 == variableId) {
            this.setTimer((CouponTimer)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTimer(CouponTimer timer) {
        this.timer = timer;
        synchronized(this) {
            // Bit 16 makes the next executeBindings copy the new timer's values;
            // notifyPropertyChanged uses the same id 12 that setVariable matches.
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means changes made during binding set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CouponTimer timer = this.timer;
        long vSecondsSegment = 0L;
        long vDaysSegment = 0L;
        long vHoursSegment = 0L;
        long vMinutesSegment = 0L;
        // 48 is the timer bit (16) plus full invalidation (32); either one refreshes the tile
        // values.
        long dirtyFlags2 = dirtyFlags & 48L;
        int segmentDaysVisibility = 0;

        if (dirtyFlags2 != 0L) {
            // A null timer leaves all four values at 0, which also hides the day tile.
            if (timer != null) {
                vSecondsSegment = timer.getSeconds();
                vDaysSegment = timer.getDays();
                vHoursSegment = timer.getHours();
                vMinutesSegment = timer.getMinutes();
            }
            // Example: 2 days and 5 hours gives 1, and the tile becomes VISIBLE (0); 0 days and 5
            // hours keeps 0, and the tile becomes GONE (8).
            if (vDaysSegment > 0L) {
                segmentDaysVisibility = 1;
            }
            if (dirtyFlags2 != 0L) {
                // Records in the local flags which branch was taken: 128 when the day tile is
                // shown, 64 when it is hidden.
                dirtyFlags |= segmentDaysVisibility != 0 ? 128L : 64L;
            }
            // days tile is hidden (GONE) when no whole days remain
            segmentDaysVisibility = segmentDaysVisibility != 0 ? 0 : 8;
        }
        if ((dirtyFlags & 48L) != 0L) {
            this.dayTile.setTimestamp(vDaysSegment);
            // Visibility is set on the day tile's root view; this binding never changes the other
            // tiles' visibility.
            this.dayTile.getRoot().setVisibility(segmentDaysVisibility);
            this.hourTile.setTimestamp(vHoursSegment);
            this.minuteTile.setTimestamp(vMinutesSegment);
            this.secondTile.setTimestamp(vSecondsSegment);
        }
        // Units are set only on a full invalidation, because they are constants that do not depend
        // on the timer.
        if ((dirtyFlags & 32L) != 0L) {
            this.dayTile.setStats(Utilities.TimeUnitThreshold.DAYS);
            this.hourTile.setStats(Utilities.TimeUnitThreshold.HOURS);
            this.minuteTile.setStats(Utilities.TimeUnitThreshold.MINUTES);
            this.secondTile.setStats(Utilities.TimeUnitThreshold.SECONDS);
        }
        // Runs each tile's pending bindings after its timestamp and unit were assigned, so the
        // tiles show the values just set.
        ViewDataBinding.executeBindingsOn(this.dayTile);
        ViewDataBinding.executeBindingsOn(this.hourTile);
        ViewDataBinding.executeBindingsOn(this.minuteTile);
        ViewDataBinding.executeBindingsOn(this.secondTile);
    }
}
