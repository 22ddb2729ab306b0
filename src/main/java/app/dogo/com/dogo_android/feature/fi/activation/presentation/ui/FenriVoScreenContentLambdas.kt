/*
 * Wraps each FenriVoScreenContentLambda object in a composable lambda instance under a fixed key
 * and exposes it as a typed function value. There is one RowScope content block for a text button,
 * and lambda2 through lambda6 are five blocks that each draw QuizViewContent with a different
 * QuizView.
 */
package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer

/**
 * The suppression covers the six casts below, each narrowing the result of
 * composableLambdaInstance to the function type of its field. The second argument is false in all
 * six.
 */
@Suppress("UNCHECKED_CAST")
object FenriVoScreenContentLambdas {
    /**
     * Each key here equals the number its object passes to traceEventStart, for example 570534590 for
     * FenriVoScreenContentLambda1.
     */
    val textButtonContent: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(570534590, false, FenriVoScreenContentLambda1) as (RowScope, Composer, Int) -> Unit
    val lambda2: (Composer, Int) -> Unit =
        composableLambdaInstance(1081163263, false, FenriVoScreenContentLambda2) as (Composer, Int) -> Unit
    val lambda3: (Composer, Int) -> Unit =
        composableLambdaInstance(-792026226, false, FenriVoScreenContentLambda3) as (Composer, Int) -> Unit
    val lambda4: (Composer, Int) -> Unit =
        composableLambdaInstance(197815722, false, FenriVoScreenContentLambda4) as (Composer, Int) -> Unit
    val lambda5: (Composer, Int) -> Unit =
        composableLambdaInstance(-1698409066, false, FenriVoScreenContentLambda5) as (Composer, Int) -> Unit
    val lambda6: (Composer, Int) -> Unit =
        composableLambdaInstance(-938156345, false, FenriVoScreenContentLambda6) as (Composer, Int) -> Unit
}
