package app.dogo.com.dogo_android.rendatia.calendar.logedit.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Keeps each carousel lambda as one shared reference that callers reuse.
 */
internal object ScheduleLogImageCarouselLambdas {

    val lambda1: @Composable ColumnScope.() -> Unit = ScheduleLogImageCarouselLambda1

    /**
     * Content for a single carousel image, chosen by its state.
     */
    val lambda2: @Composable (ImageState) -> Unit = ScheduleLogImageCarouselLambda2
}
