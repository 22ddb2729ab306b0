/*
 * Binds the state, data and slot lambdas for one dashboard section into a Function1 whose single
 * argument is a LazyListScope, so that CoursesDashboardComposables.CoursesLazyItem can be called
 * with that scope. No Composer or change flags pass through here. invoke supplies only the scope,
 * placed last after the eleven captured values, and returns the callee's result.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardItem;
import app.dogo.com.dogo_android.courses.dashboard.CourseSection;

import java.util.List;

public final class CoursesLazyItemLambda implements Function1 {

    public final CourseSections coursesState;

    public final CourseDashboardItem courseItem;

    public final float spacing;

    public final CourseSection sectionList;

    public final androidx.compose.foundation.pager.PagerState pagerState;

    public final Function1 itemContent;

    public final String title;

    public final List courses;

    public final boolean enabled;

    public final Function1 footerContent;

    public final MutableState pageScope;

    /**
     * itemContent and footerContent are both Function1 and can be swapped without a compile error.
     * Their positions, like all the others, must match CoursesLazyItem.
     */
    public CoursesLazyItemLambda(final CourseSections coursesState, final CourseDashboardItem courseItem, final float spacing, final CourseSection sectionList, final androidx.compose.foundation.pager.PagerState pagerState, final Function1 itemContent, final String title, final List courses, final boolean enabled, final Function1 footerContent, final MutableState pageScope) {
        super();
        this.coursesState = coursesState;
        this.courseItem = courseItem;
        this.spacing = spacing;
        this.sectionList = sectionList;
        this.pagerState = pagerState;
        this.itemContent = itemContent;
        this.title = title;
        this.courses = courses;
        this.enabled = enabled;
        this.footerContent = footerContent;
        this.pageScope = pageScope;
    }

    @Override
    public final Object invoke(final Object receiver) {
        return CoursesDashboardComposables.CoursesLazyItem(this.coursesState, this.courseItem, this.spacing, this.sectionList, this.pagerState, this.itemContent, this.title, this.courses, this.enabled, this.footerContent, this.pageScope, (LazyListScope)receiver);
    }
}
