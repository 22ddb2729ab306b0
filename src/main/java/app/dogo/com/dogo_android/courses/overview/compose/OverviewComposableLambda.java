/*
 * Captures fourteen values and, when invoked with a composer and a changed value, forwards them in
 * a fixed order to CourseOverviewContentWithDefaults and returns its result. The two State objects
 * are held by reference, so the target reads whatever they hold at the moment of each call, not at
 * construction. The three int flag fields are fixed at construction and passed through untouched.
 */
package app.dogo.com.dogo_android.courses.overview.compose;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dogo.com.dogo_android.courses.overview.CourseOverview;
import app.dogo.com.dogo_android.courses.overview.CourseOverviewConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// Holds the captured arguments for CourseOverviewContentWithDefaults.
public final class OverviewComposableLambda implements Function2 {
    public final Modifier modifier;
    /**
     * padding and progress are both float and sit on either side of title, so a swapped pair would
     * still compile. Keep them in the target method's parameter order.
     */
    public final float padding;
    public final String title;
    public final float progress;
    public final State state;
    public final State secondaryState;
    public final CourseOverview courseOverview;
    public final CourseOverviewConfig courseOverviewConfig;
    /**
     * onBack and onStart are both Function0 and sit next to each other, so only matching the
     * target signature, not the compiler, keeps their order right.
     */
    public final Function0 onBack;
    public final Function0 onStart;
    public final Function1 onAction;
    public final int changedFlags;
    public final int moreChangedFlags;
    public final int defaultFlags;

    public OverviewComposableLambda(Modifier modifier, float padding, String title, float progress, State state, State secondaryState, CourseOverview courseOverview, CourseOverviewConfig courseOverviewConfig, Function0 onBack, Function0 onStart, Function1 onAction, int changedFlags, int moreChangedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.padding = padding;
        this.title = title;
        this.progress = progress;
        this.state = state;
        this.secondaryState = secondaryState;
        this.courseOverview = courseOverview;
        this.courseOverviewConfig = courseOverviewConfig;
        this.onBack = onBack;
        this.onStart = onStart;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.moreChangedFlags = moreChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return CourseOverviewComposableKt.CourseOverviewContentWithDefaults(this.modifier, this.padding, this.title, this.progress, this.state, this.secondaryState, this.courseOverview, this.courseOverviewConfig, this.onBack, this.onStart, this.onAction, this.changedFlags, this.moreChangedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
    }
}
