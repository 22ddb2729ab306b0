/*
 * Holds every argument that CoursesDashboardComposables.CoursesContent needs, apart from the
 * composer and a call-time int, so the call can be repeated on demand through the raw Function2
 * interface. Nothing is computed here. The constructor copies fourteen values into final fields,
 * and invoke passes them back in the same order, followed by the composer and the flag value it
 * receives.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardItem;
import app.dogo.com.dogo_android.courses.dashboard.CourseSection;

import java.util.List;

public final class CoursesContentLambda implements Function2 {

    public final Modifier modifier;

    public final float spacing;

    public final CourseSections state;

    public final CourseDashboardItem course;

    public final String title;

    public final List items;

    public final boolean selected;

    public final LazyListState lazyState;

    public final CourseSection section;

    public final Function1 header;

    public final Function1 footer;

    public final int itemCount;

    public final int selectedIndex;

    public final int startIndex;

    /**
     * header and footer are both Function1, and itemCount, selectedIndex and startIndex are all
     * int, so a swap within either group compiles silently. Keep the order identical to
     * CoursesContent.
     */
    public CoursesContentLambda(final Modifier modifier, final float spacing, final CourseSections state, final CourseDashboardItem course, final String title, final List items, final boolean selected, final LazyListState lazyState, final CourseSection section, final Function1 header, final Function1 footer, final int itemCount, final int selectedIndex, final int startIndex) {
        super();
        this.modifier = modifier;
        this.spacing = spacing;
        this.state = state;
        this.course = course;
        this.title = title;
        this.items = items;
        this.selected = selected;
        this.lazyState = lazyState;
        this.section = section;
        this.header = header;
        this.footer = footer;
        this.itemCount = itemCount;
        this.selectedIndex = selectedIndex;
        this.startIndex = startIndex;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        // Both parameters are untyped Objects, and the casts throw ClassCastException if the
        // caller passes anything other than a Composer and an Integer.
        return CoursesDashboardComposables.CoursesContent(this.modifier, this.spacing, this.state, this.course, this.title, this.items, this.selected, this.lazyState, this.section, this.header, this.footer, this.itemCount, this.selectedIndex, this.startIndex, (Composer)composer, (Integer)changedFlags);
    }
}
