/*
 * Holds the three item lambdas the walk history content functions pass straight into their lazy
 * columns. WalkHistoryContent uses the first for an empty list, LoadingContent the second and
 * ErrorContent the third. Each is typed as a LazyItemScope extension, so it fits the item content
 * parameter as is.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringResources
import sizes.getDimensions

// Shared list items of the walk history content: empty message, loading shimmer and error message.
object WalkHistoryContentSingletons {
  /**
   * The empty and error messages share one style: centered bodyLarge text in lightSteel, pushed
   * down by the theme's titleSpacing. Only the string resource differs.
   */
  val lambda1: @Composable LazyItemScope.() -> Unit = {
    Text(text = StringResources.get(ResourceIds2.walkHistoryEmpty), modifier = Modifier.padding(top = MaterialTheme.getDimensions().titleSpacing), color = AppColors.lightSteel, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
  }
  /**
   * A single shimmer row stands in for the list while it loads.
   */
  val lambda2: @Composable LazyItemScope.() -> Unit = {
    ShimmerWalkHistoryItem()
  }
  val lambda3: @Composable LazyItemScope.() -> Unit = {
    Text(text = StringResources.get(ResourceIds2.walkHistoryError), modifier = Modifier.padding(top = MaterialTheme.getDimensions().titleSpacing), color = AppColors.lightSteel, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
  }
}
