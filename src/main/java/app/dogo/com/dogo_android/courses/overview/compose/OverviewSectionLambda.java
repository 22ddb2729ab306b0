/*
 * Stores layout values, two State holders, overview data, back and next callbacks and a content
 * lambda so that OverviewComposables.OverviewSection can be re-invoked with the same inputs. The
 * class keeps no logic of its own. invoke reads each final field in declaration order, hands them
 * over with the composer and flag value it is given, and returns whatever OverviewSection returns.
 */
package app.dogo.com.dogo_android.courses.overview.compose;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.dogo.com.dogo_android.courses.overview.CourseOverview;
import app.dogo.com.dogo_android.courses.overview.CourseOverviewView;

import kotlin.jvm.functions.Function0;

public final class OverviewSectionLambda implements Function2 {

    public final androidx.compose.ui.Modifier modifier;

    public final float spacing;

    public final String title;

    public final float elevation;

    public final State leftState;

    public final State rightState;

    public final CourseOverview overview;

    public final CourseOverviewView item;

    public final Function0 onBack;

    public final Function0 onNext;

    public final Function1 content;

    public final int count;

    public final int flags;

    public final int changed;

    /**
     * Several parameters share a type, so their order is the only guard. spacing and elevation are
     * floats, leftState and rightState are States, onBack and onNext are Function0, and count,
     * flags and changed are ints.
     */
    public OverviewSectionLambda(final androidx.compose.ui.Modifier modifier, final float spacing, final String title, final float elevation, final State leftState, final State rightState, final CourseOverview overview, final CourseOverviewView item, final Function0 onBack, final Function0 onNext, final Function1 content, final int count, final int flags, final int changed) {
        super();
        this.modifier = modifier;
        this.spacing = spacing;
        this.title = title;
        this.elevation = elevation;
        this.leftState = leftState;
        this.rightState = rightState;
        this.overview = overview;
        this.item = item;
        this.onBack = onBack;
        this.onNext = onNext;
        this.content = content;
        this.count = count;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        return OverviewComposables.OverviewSection(this.modifier, this.spacing, this.title, this.elevation, this.leftState, this.rightState, this.overview, this.item, this.onBack, this.onNext, this.content, this.count, this.flags, this.changed, (Composer)composer, (Integer)changedFlags);
    }
}
