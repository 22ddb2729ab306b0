package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.runtime.k_2
import androidx.compose.runtime.n_2
import models.CourseItem
import models.QuizView
import models.RateFeedback

internal object FenriVoScreenContentLambda4 : (k_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        it: k_2,
        i: Int,
    ) {
        if ((i and 3) == 2 && it.i()) {
            it.K()
        } else {
            if (n_2.M()) {
                n_2.U(
                    197815722,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.ComposableSingletons\$FenriVoScreenContentKt.lambda-4.<anonymous> (FenriVoScreenContent.kt:321)",
                )
            }
            // QuizView takes only a status here, and lambda5 and lambda6 pass Locked and Completed
            // instead.
            val quizView = QuizView(CourseItem.CourseItemStatus)
            it.U(-1265630380)
            // A new handler is built only when it.A() equals Companion.a(). Otherwise the returned
            // value is reused and cast to Function1<RateFeedback, Unit>.
            var value = it.A()
            if (value == app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.Companion.a()) {
                value =
                    { event: RateFeedback ->
                        ignoreEvent(event)
                    }
                it.r(value)
            }
            it.O()
            QuizViewContent(
                quizView,
                value as Function1<RateFeedback, Unit>,
                null,
                it,
                54,
                4,
            )
            if (n_2.M()) {
                n_2.T()
            }
        }
    }

    // Events are not handled here.
    @JvmStatic
    private fun ignoreEvent(it: RateFeedback) {}
}
