/*
 * Snapshots fourteen values at construction and, on each invoke with a composer and a changed
 * value, passes them in a fixed order to courseDashboardListContentDefault, returning whatever it
 * returns. The three int flag fields are passed through unchanged next to the changed argument,
 * which is the only input that differs between calls. The object keeps no other state.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardHeader;
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

// Holds the captured arguments for courseDashboardListContentDefault.
public final class DashboardContentLambda implements Function2 {
    public final Modifier modifier;
    public final float padding;
    public final DashboardLayout dashboardLayout;
    public final CourseDashboardList courseDashboardList;
    public final String text;
    /**
     * items keeps the reference that was passed in, with no copy, so a later change to that list
     * is seen by every later invoke.
     */
    public final List items;
    public final boolean enabled;
    public final LazyListState listState;
    public final CourseDashboardHeader courseDashboardHeader;
    /**
     * onAction and onSecondaryAction are both Function1, so the compiler cannot catch them being
     * swapped in the constructor or in the forwarded call.
     */
    public final Function1 onAction;
    public final Function1 onSecondaryAction;
    public final int changedFlags;
    public final int moreChangedFlags;
    public final int defaultFlags;

    public DashboardContentLambda(Modifier modifier, float padding, DashboardLayout dashboardLayout, CourseDashboardList courseDashboardList, String text, List items, boolean enabled, LazyListState listState, CourseDashboardHeader courseDashboardHeader, Function1 onAction, Function1 onSecondaryAction, int changedFlags, int moreChangedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.padding = padding;
        this.dashboardLayout = dashboardLayout;
        this.courseDashboardList = courseDashboardList;
        this.text = text;
        this.items = items;
        this.enabled = enabled;
        this.listState = listState;
        this.courseDashboardHeader = courseDashboardHeader;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changedFlags = changedFlags;
        this.moreChangedFlags = moreChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The cast of composer to Composer and of changed to Integer throws ClassCastException for
        // arguments of any other type.
        return CourseDashboardListComposablesKt.courseDashboardListContentDefault(this.modifier, this.padding, this.dashboardLayout, this.courseDashboardList, this.text, this.items, this.enabled, this.listState, this.courseDashboardHeader, this.onAction, this.onSecondaryAction, this.changedFlags, this.moreChangedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
    }
}
