/*
 * Holds three reusable composable lambdas, each under a different fixed key and created with
 * tracking off. All three bodies are empty, so any slot filled with one of them draws nothing. The
 * differing keys keep them as separate instances.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTierPlanComposablesKt {
    /**
     * Empty body: it renders nothing wherever it is placed.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 240116802,
        tracked = false,
        block = { it: Composer, changed: Int ->
            // Empty content
        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1959061390,
        tracked = false,
        block = { it: Composer, changed: Int ->
            // Empty content
        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 686543635,
        tracked = false,
        block = { it: Composer, changed: Int ->
            // Empty content
        }
    ) as Function2<Composer, Int, Unit>
}
