/*
 * Captures eleven values and, when invoked with a list scope, forwards them with that scope to
 * populateDashboardList, returning its result. It takes no composer or changed value and carries
 * no int flag fields; the single call argument is appended last. The pager state and the mutable
 * state are shared by reference with whoever built the object, so any change to them between calls
 * is what populateDashboardList receives.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardHeader;
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardList;

import kotlin.jvm.functions.Function1;

import java.util.List;

// Holds the captured arguments for populateDashboardList.
public final class DashboardLazyItemLambda implements Function1 {
    public final DashboardLayout dashboardLayout;
    public final CourseDashboardList courseDashboardList;
    public final float padding;
    public final CourseDashboardHeader courseDashboardHeader;
    public final PagerState pagerState;
    public final Function1 onAction;
    public final String text;
    public final List items;
    public final boolean enabled;
    public final Function1 onSecondaryAction;
    /**
     * state keeps the same MutableState instance for the object's whole lifetime, so a value
     * written to it is what the next invoke passes on.
     */
    public final MutableState state;

    /**
     * Here padding comes third, after the dashboard list, which matches populateDashboardList
     * rather than the modifier-first order of the content holder. Keep it in the target's order.
     */
    public DashboardLazyItemLambda(DashboardLayout dashboardLayout, CourseDashboardList courseDashboardList, float padding, CourseDashboardHeader courseDashboardHeader, PagerState pagerState, Function1 onAction, String text, List items, boolean enabled, Function1 onSecondaryAction, MutableState state) {
        this.dashboardLayout = dashboardLayout;
        this.courseDashboardList = courseDashboardList;
        this.padding = padding;
        this.courseDashboardHeader = courseDashboardHeader;
        this.pagerState = pagerState;
        this.onAction = onAction;
        this.text = text;
        this.items = items;
        this.enabled = enabled;
        this.onSecondaryAction = onSecondaryAction;
        this.state = state;
    }

    @Override // functions.Function1
    public final Object invoke(Object scope) {
        // The order must match populateDashboardList exactly; onAction and onSecondaryAction share
        // a type, so swapping them would still compile. scope is cast to LazyListScope, and any other type
        // throws ClassCastException.
        return CourseDashboardListComposablesKt.populateDashboardList(this.dashboardLayout, this.courseDashboardList, this.padding, this.courseDashboardHeader, this.pagerState, this.onAction, this.text, this.items, this.enabled, this.onSecondaryAction, this.state, (LazyListScope) scope);
    }
}
