package Y4

import app.dogo.resources.ColorRes
import app.dogo.resources.ResourceIds2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.dogoButtonSpecialGreen
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.courses.compose.Course
import app.dogo.com.dogo_android.courses.compose.CourseCard
import app.dogo.com.dogo_android.library.LibraryNavigator

@Composable
fun CoursesLibrarySection(
    data: List<Course>,
    onCourseSelected: (String, String) -> Unit,
    onShowAllClicked: () -> Unit,
) {
    // An empty list still shows the title, the button and the divider; only the pager has zero
    // pages.
    Column(
        modifier = Modifier
            .padding(top = 36.dp),
        verticalArrangement = Arrangement.spacedBy(28.dp),
    ) {
        TitleSection(
            onShowAllClicked = onShowAllClicked,
            modifier =
                Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth(),
        )

        CoursesPager(data, onCourseSelected)

        HorizontalDivider(
            modifier =
                Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(ColorRes.divider),
        )
    }
}

@Composable
private fun CoursesPager(
    courses: List<Course>,
    onCourseSelected: (String, String) -> Unit,
) {
    // The page count is a lambda over the same list, so the pager re-reads its size on each
    // recomposition and never asks for a page at or past courses.size.
    val pagerState =
        rememberPagerState(pageCount = { courses.size })

    // With PageSize.Fill and 24.dp content padding, each card is the viewport width minus 48.dp,
    // leaving the 24.dp edges aligned with the title and divider.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier,
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSize = PageSize.Fill,
        pageSpacing = 8.dp,
        // Falls back to the page index when a course has no key of its own
        key = { page -> courses.getOrNull(page)?.id ?: page },
    ) { page ->
        val course = courses[page]
        // The course id is passed first and the color hex second, matching the order expected by
        // LibraryNavigator.openCourse.
        CourseCard(
            courseCardData = course,
            onClick = {
                onCourseSelected(course.id, course.details.backgroundColorHex)
            },
            onBookmarkClick = {},
            onAnimationFinished = {},
        )
    }
}

@Composable
private fun TitleSection(
    onShowAllClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(ResourceIds2.coursesTitle),
            color = colorResource(ColorRes.titleText),
            style =
                MaterialTheme.typography.headlineSmall
                    .withHeavierFontWeight(),
        )

        dogoButtonSpecialGreen(
            text = stringResource(ResourceIds2.showAll),
            onClick = onShowAllClicked,
        )
    }
}

/**
 * Shows the courses section in this [ComposeView].
 */
fun ComposeView.showCoursesSection(
    courses: List<Course>,
    callback: LibraryNavigator,
) {
    // Each call replaces whatever this view showed before.
    setContent {
        // The theme supplies AppTextStyles.typography, which TitleSection reads through
        // MaterialTheme.typography.
        MaterialTheme(
            typography = AppTextStyles.typography,
        ) {
            CoursesLibrarySection(
                data = courses,
                onCourseSelected = callback::openCourse,
                onShowAllClicked = callback::openCourseList,
            )
        }
    }
}
