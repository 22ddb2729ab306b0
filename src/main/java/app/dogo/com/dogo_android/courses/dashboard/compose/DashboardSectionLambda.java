/*
 * Captures nine values and, on each invoke with a composer and a changed value, forwards them to
 * CourseSectionComposablesKt.CoursePager and returns its result. The captured changedFlags and
 * defaultFlags are passed through unchanged next to the changed value supplied on each call.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardSection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// Holds the captured arguments for CoursePager.
public final class DashboardSectionLambda implements Function2 {
    public final Modifier modifier;
    public final float padding;
    public final CourseDashboardSection courseDashboardSection;
    public final PagerState pagerState;
    /**
     * Three callbacks are held: two Function1 values and one Function0. The two Function1 fields
     * share a type, so swapping onAction and onSecondaryAction at construction would compile but
     * send actions to the wrong handler.
     */
    public final Function1 onAction;
    public final Function1 onSecondaryAction;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public DashboardSectionLambda(Modifier modifier, float padding, CourseDashboardSection courseDashboardSection, PagerState pagerState, Function1 onAction, Function1 onSecondaryAction, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.padding = padding;
        this.courseDashboardSection = courseDashboardSection;
        this.pagerState = pagerState;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // changed is cast to Integer, so an argument of any other type throws ClassCastException.
        return CourseSectionComposablesKt.CoursePager(this.modifier, this.padding, this.courseDashboardSection, this.pagerState, this.onAction, this.onSecondaryAction, this.onClick, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
    }
}
