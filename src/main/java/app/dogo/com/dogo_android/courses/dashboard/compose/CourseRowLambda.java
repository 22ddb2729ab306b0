/*
 * Captures four paddings, a course item, three flags, a click callback and an int so that
 * CourseRowComposables.CourseRow can be re-run with the same arguments whenever this Function2 is
 * invoked with a composer and a flag value. The constructor only stores the values, and invoke
 * only forwards them, adding the two call-time arguments last.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.dogo.com.dogo_android.courses.repository.CourseItem;

import kotlin.jvm.functions.Function0;

public final class CourseRowLambda implements Function2 {

    public final float startPadding;

    public final float endPadding;

    public final float topPadding;

    public final float bottomPadding;

    public final CourseItem course;

    public final boolean enabled;

    public final boolean visible;

    public final boolean expanded;

    public final Function0 onClick;

    public final int changed;

    /**
     * The four float paddings and the three booleans are positional. A swap within either group
     * still compiles, so their order must stay in step with CourseRow.
     */
    public CourseRowLambda(final float startPadding, final float endPadding, final float topPadding, final float bottomPadding, final CourseItem course, final boolean enabled, final boolean visible, final boolean expanded, final Function0 onClick, final int changed) {
        super();
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.course = course;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        return CourseRowComposables.CourseRow(this.startPadding, this.endPadding, this.topPadding, this.bottomPadding, this.course, this.enabled, this.visible, this.expanded, this.onClick, this.changed, (Composer)composer, (Integer)changedFlags);
    }
}
