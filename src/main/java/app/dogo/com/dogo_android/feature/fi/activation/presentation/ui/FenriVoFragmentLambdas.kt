package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
object FenriVoFragmentLambdas {
    /**
     * 860203137 equals the number FenriVoFragmentLambda1 passes to traceEventStart, so change both
     * together.
     */
    val lambda1: (Composer, Int) -> Unit =
        composableLambdaInstance(860203137, false, FenriVoFragmentLambda1) as (Composer, Int) -> Unit
}
