/*
 * Supplies the body of a course card as a full-width column of fixed height, emitted into the
 * caller's column scope. Its height, inset and corner radius all come from the theme's dimension
 * set.
 */
package app.dogo.com.dogo_android.courses.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.dogo.com.dogo_android.compose.AppColors
import theme.dimens

/**
 * Card body content: an empty, rounded, fog-coloured column.
 */
internal object CourseCardContentLambda {
    @Composable
    fun renderCardContent(columnScope: ColumnScope) {
        columnScope.apply {
            // Padding is applied before the clip and background. As a result, the fog fill and
            // rounded corners sit inside the inset, and the padded margin stays unpainted. The
            // fixed height includes that margin.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.dimens.cardHeight)
                    .padding(MaterialTheme.dimens.cardPadding)
                    .clip(RoundedCornerShape(MaterialTheme.dimens.cardCornerRadius))
                    .background(AppColors.fog),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
            }
        }
    }
}
