/*
 * Supplies the theme's corner sizes through a composition local that defaults to null, so
 * MaterialTheme.cornerSizes builds them from MaterialTheme.dimensions on each read without a
 * provider.
 */
package app.ui.sizes

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Holds CornerSizes?; with no provider above the caller, current is null.
 */
public val LocalCornerSizes = compositionLocalOf { defaultCornerSizes() }

// Falls back to sizes built from the theme dimensions when none is provided
public val MaterialTheme.cornerSizes: CornerSizes
  @Composable
  get() = LocalCornerSizes.current ?: createCornerSizes()

@Composable
public fun createCornerSizes(): CornerSizes {
  // Each corner takes the dimension of the same number, so corner12 comes from dimen12, and that
  // dimension may itself come from resources.
  return CornerSizes(
    corner2 = CornerSize(MaterialTheme.dimensions.dimen2),
    corner4 = CornerSize(MaterialTheme.dimensions.dimen4),
    corner6 = CornerSize(MaterialTheme.dimensions.dimen6),
    corner8 = CornerSize(MaterialTheme.dimensions.dimen8),
    corner10 = CornerSize(MaterialTheme.dimensions.dimen10),
    corner12 = CornerSize(MaterialTheme.dimensions.dimen12),
    corner14 = CornerSize(MaterialTheme.dimensions.dimen14),
    corner16 = CornerSize(MaterialTheme.dimensions.dimen16),
    corner18 = CornerSize(MaterialTheme.dimensions.dimen18),
    corner20 = CornerSize(MaterialTheme.dimensions.dimen20),
    corner24 = CornerSize(MaterialTheme.dimensions.dimen24),
    corner28 = CornerSize(MaterialTheme.dimensions.dimen28),
    corner32 = CornerSize(MaterialTheme.dimensions.dimen32)
  )
}

private fun defaultCornerSizes(): CornerSizes? {
  return null
}
