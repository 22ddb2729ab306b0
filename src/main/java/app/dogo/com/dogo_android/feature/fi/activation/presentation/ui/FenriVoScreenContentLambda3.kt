package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.runtime.k_2
import androidx.compose.runtime.n_2
import models.CourseItem
import models.QuizView
import models.RateFeedback

internal object FenriVoScreenContentLambda3 : (k_2, Int) -> Unit {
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
                    -792026226,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.ComposableSingletons\$FenriVoScreenContentKt.lambda-3.<anonymous> (FenriVoScreenContent.kt:307)",
                )
            }
            // This matches FenriVoScreenContentLambda2 except that the second QuizView
            // argument here is false.
            val quizView = QuizView(CourseItem.Available, false)
            it.U(1521776115)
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
