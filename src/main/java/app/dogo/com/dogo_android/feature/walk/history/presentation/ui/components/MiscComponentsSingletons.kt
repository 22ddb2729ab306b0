/*
 * Keeps one stored composable lambda that draws a warning icon with a localized content
 * description.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.dogo.resources.PainterLoader
import app.dogo.resources.StringResources

// Shared composable lambdas of the misc walk history components.
object MiscComponentsSingletons {
  /**
   * The same lambda instance is returned on every access because it lives in an object.
   */
  val lambda1: @Composable () -> Unit = {
    Icon(painter = PainterLoader.get(DrawableRes.warningIcon), contentDescription = StringResources.get(ResourceIds2.iconDescription))
  }
}
