/*
 * Captures ten values at construction and, when called with a composer and a changed value,
 * forwards them all to CourseUnitCellComposablesKt.invokeCourseUnitItemCell and returns its
 * result. The fields are final and set only in the constructor, so every invoke passes the same
 * captured values, and only the two call arguments vary between calls.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose;

import androidx.compose.runtime.Composer;

import app.dogo.com.dogo_android.courses.repository.CourseContent;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// Holds the captured arguments for invokeCourseUnitItemCell.
public final class DashboardCardLambda implements Function2 {
    /**
     * The four floats sit side by side in the constructor and in the forwarded call, so swapping
     * any two of them would still compile. Their order must match the parameters of
     * invokeCourseUnitItemCell.
     */
    public final float width;
    public final float height;
    public final float cornerRadius;
    public final float padding;
    public final CourseContent courseContent;
    public final boolean locked;
    public final boolean completed;
    public final boolean selected;
    public final Function0 onClick;
    public final int changedFlags;

    public DashboardCardLambda(float width, float height, float cornerRadius, float padding, CourseContent courseContent, boolean locked, boolean completed, boolean selected, Function0 onClick, int changedFlags) {
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.courseContent = courseContent;
        this.locked = locked;
        this.completed = completed;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return CourseUnitCellComposablesKt.invokeCourseUnitItemCell(this.width, this.height, this.cornerRadius, this.padding, this.courseContent, this.locked, this.completed, this.selected, this.onClick, this.changedFlags, (Composer) composer, (Integer) changed);
    }
}
