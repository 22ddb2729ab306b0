/*
 * Draws one QuizViewContent for a QuizView built only with the CourseItem.Loading status, passing
 * a handler that ignores each RateFeedback it receives. The handler is stored through
 * it.updateRememberedValue inside a replace group and read back on later calls. Trace events open
 * and close around the drawing only while tracing is active. FenriVoScreenContentLambdas exposes
 * this object as lambda4.
 */
package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import models.CourseItem
import models.QuizView
import models.RateFeedback

internal object FenriVoScreenContentLambda4 : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        it: Composer,
        i: Int,
    ) {
        // When bits 0 and 1 of i equal 2 and the composer is skipping, nothing is drawn. For
        // example, i = 6 skips while i = 1 draws.
        if ((i and 3) == 2 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    197815722,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.ComposableSingletons\$FenriVoScreenContentKt.lambda-4.<anonymous> (FenriVoScreenContent.kt:321)",
                )
            }
            val quizView = QuizView(CourseItem.Loading)
            it.startReplaceGroup(-1265630380)
            // A new handler is built only when it.rememberedValue() equals Composer.Empty. Otherwise the returned
            // value is reused and cast to Function1<RateFeedback, Unit>.
            var value = it.rememberedValue()
            if (value == Composer.Empty) {
                value =
                    { event: RateFeedback ->
                        ignoreEvent(event)
                    }
                it.updateRememberedValue(value)
            }
            it.endReplaceGroup()
            QuizViewContent(
                quizView,
                value as Function1<RateFeedback, Unit>,
                null,
                it,
                54,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    // Events are not handled here.
    @JvmStatic
    private fun ignoreEvent(it: RateFeedback) {}
}
