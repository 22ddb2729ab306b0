/*
 * Builds each item-content wrapper once, when the object initialises, keyed with the same numbers
 * that its lambda passes to traceEventStart.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object CourseDashboardListSingletons {
    /**
     * The wrapper is created with tracked false, and the cast exposes it as the plain function
     * type that callers invoke.
     */
    val lambda1: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(633237038, false, CourseDashboardListLambda1) as (LazyItemScope, Composer, Int) -> Unit
    val lambda2: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(547848627, false, CourseDashboardListLambda2) as (LazyItemScope, Composer, Int) -> Unit
}
