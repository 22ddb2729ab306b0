/*
 * Captures a modifier, a spacing, a header item, a pager state, two content lambdas, a click
 * callback and two ints. Each time this Function2 is invoked, it replays them into
 * CoursesHeaderComposables.CoursesHeader, adding the composer and the call-time flags.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dogo.com.dogo_android.courses.dashboard.CourseHeaderItem;

import kotlin.jvm.functions.Function0;

public final class CoursesHeaderLambda implements Function2 {

    public final Modifier modifier;

    public final float spacing;

    public final CourseHeaderItem item;

    public final androidx.compose.foundation.pager.PagerState pagerState;

    public final Function1 leading;

    public final Function1 trailing;

    public final Function0 onClick;

    public final int flags;

    public final int changed;

    /**
     * leading and trailing share the type Function1, and flags and changed share int, so their
     * positions must match CoursesHeader exactly, because the compiler catches no swap.
     */
    public CoursesHeaderLambda(final Modifier modifier, final float spacing, final CourseHeaderItem item, final androidx.compose.foundation.pager.PagerState pagerState, final Function1 leading, final Function1 trailing, final Function0 onClick, final int flags, final int changed) {
        super();
        this.modifier = modifier;
        this.spacing = spacing;
        this.item = item;
        this.pagerState = pagerState;
        this.leading = leading;
        this.trailing = trailing;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        // The stored flags and changed go before the composer and the changedFlags argument goes
        // after it, and the callee's result is returned unchanged.
        return CoursesHeaderComposables.CoursesHeader(this.modifier, this.spacing, this.item, this.pagerState, this.leading, this.trailing, this.onClick, this.flags, this.changed, (Composer)composer, (Integer)changedFlags);
    }
}
