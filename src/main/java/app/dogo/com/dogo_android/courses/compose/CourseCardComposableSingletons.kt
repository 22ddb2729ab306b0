package app.dogo.com.dogo_android.courses.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope

/**
 * Composable singleton holding the card content lambda.
 * This lambda is cached and reused across all card instances.
 */
object CourseCardComposableSingletons {
    /**
     * This is held once in an object, so every card reuses one lambda instance.
     */
    val cardContentLambda: @Composable ColumnScope.() -> Unit = {
        CourseCardContentLambda.renderCardContent(this)
    }
}
