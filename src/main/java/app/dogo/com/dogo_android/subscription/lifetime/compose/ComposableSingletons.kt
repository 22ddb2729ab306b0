/*
 * Holds ready-made composable lambdas as fixed values so each one is built once and reused instead
 * of being created again on every recomposition. The lambdas are grouped by the screen that uses
 * them, and each calls a single composable with constant arguments.
 */
package app.dogo.com.dogo_android.subscription.lifetime.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.VerticalSpacer
import resources.R

internal object ComposableSingletons {

    object FreeTrialWinBackViewKt {
        /**
         * Passes a price string, false and two no-op callbacks.
         */
        val `lambda-1`: @Composable () -> Unit = {
            FreeTrialWinBackView("\$59.99", false, {}, {})
        }
        /**
         * Passes a null price, true and two no-op callbacks.
         */
        val `lambda-2`: @Composable () -> Unit = {
            FreeTrialWinBackView(null, true, {}, {})
        }
    }

    object LifetimeScreenComposableKt {
        /**
         * The LazyItemScope receiver lets this lambda be used as a lazy-list item that adds 40 dp
         * of vertical space.
         */
        val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
            VerticalSpacer(height = 40.dp)
        }

        val `lambda-2`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.lifetime_icon),
                contentDescription = stringResource(R.string.lifetime_icon_description)
            )
        }
    }
}
