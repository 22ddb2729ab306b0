/*
 * Captures a start and end value, a DraggableState, selection and enabled flags and two drag
 * callbacks. On each invoke it replays them into OverviewComposables.OverviewToggle with the
 * composer and flag value supplied at call time.
 */
package app.dogo.com.dogo_android.courses.overview.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.gestures.DraggableState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class OverviewToggleLambda implements Function2 {

    public final long start;

    public final long end;

    public final DraggableState dragState;

    /**
     * Unlike enabled, this is a boxed Boolean, so it can hold null, and invoke forwards it without
     * a check.
     */
    public final Boolean selected;

    public final boolean enabled;

    public final Function0 onDragStart;

    public final Function0 onDragEnd;

    public final int changed;

    /**
     * start and end are both long, and onDragStart and onDragEnd are both Function0. A swap within
     * either pair compiles, so keep the order of OverviewToggle.
     */
    public OverviewToggleLambda(final long start, final long end, final DraggableState dragState, final Boolean selected, final boolean enabled, final Function0 onDragStart, final Function0 onDragEnd, final int changed) {
        super();
        this.start = start;
        this.end = end;
        this.dragState = dragState;
        this.selected = selected;
        this.enabled = enabled;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        return OverviewComposables.OverviewToggle(this.start, this.end, this.dragState, this.selected, this.enabled, this.onDragStart, this.onDragEnd, this.changed, (Composer)composer, (Integer)changedFlags);
    }
}
