/*
 * Holds five composable lambdas for lazy list item slots, each created once in this object so
 * every read returns the same instance. The first shows the header through showHeader, and the
 * other four each place a spacer sized by the theme's spacing dimension.
 */
package insights.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.Spacer
import app.ui.sizes.getDimensions

internal object ComposableSingletons {
    val lambda1: @Composable LazyItemScope.() -> Unit = { showHeader() }
    val lambda2: @Composable LazyItemScope.() -> Unit = { Spacer(dimensions = MaterialTheme.getDimensions().spacing()) }
    val lambda3: @Composable LazyItemScope.() -> Unit = { Spacer(dimensions = MaterialTheme.getDimensions().spacing()) }
    val lambda4: @Composable LazyItemScope.() -> Unit = { Spacer(dimensions = MaterialTheme.getDimensions().spacing()) }
    val lambda5: @Composable LazyItemScope.() -> Unit = { Spacer(dimensions = MaterialTheme.getDimensions().spacing()) }
}
