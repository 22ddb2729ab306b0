/*
 * Keeps fixed composable lambdas for a search field: a label asking to search by key, and a clear
 * icon.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object DebugFeatureEnablerComposables {
    val searchLabel: @Composable () -> Unit = { Text("Search by key") }
    /**
     * The content description lets screen readers announce this icon.
     */
    val clearSearchIcon: @Composable () -> Unit =
        { Icon(imageVector = Icons.Default.Clear, contentDescription = "Clear search") }
}
