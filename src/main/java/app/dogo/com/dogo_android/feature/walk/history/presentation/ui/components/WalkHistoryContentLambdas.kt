/*
 * Keeps three list-item composables as lambdas held by an object: two header texts with identical
 * styling and one skeleton placeholder. Each lambda has a LazyItemScope receiver, so it can be
 * passed directly as the content of a lazy list item.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.DogoColors
import dimens.spacing
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

// Item content used by the walk history list.
object WalkHistoryContentLambdas {
    /**
     * Shows the title as centered text with medium top spacing. item3Lambda repeats this styling
     * with a different string resource, so any style change must be made in both lambdas.
     */
    val item1Lambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(
                id = ResourceIds
                    .walkHistoryTitle
            ),
            modifier = Modifier.padding(
                top = MaterialTheme.spacing.medium
            ),
            color = DogoColors.headerTextColor,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Draws WalkHistorySkeleton as a whole list item. The LazyItemScope receiver is not used
     * inside; it is only there so the lambda fits the item slot.
     */
    val item2Lambda: @Composable LazyItemScope.() -> Unit = {
        WalkHistorySkeleton()
    }

    val item3Lambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(
                id = ResourceIds
                    .walkHistoryLabel
            ),
            modifier = Modifier.padding(
                top = MaterialTheme.spacing.medium
            ),
            color = DogoColors.headerTextColor,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}
