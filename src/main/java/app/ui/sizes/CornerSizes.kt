/*
 * Bundles thirteen Compose corner sizes, one per step from 2 to 32, as a data class, so equal sets
 * compare equal and can be copied.
 */
package app.ui.sizes

import androidx.compose.foundation.shape.CornerSize

public data class CornerSizes(
  val corner2: CornerSize,
  val corner4: CornerSize,
  val corner6: CornerSize,
  val corner8: CornerSize,
  val corner10: CornerSize,
  val corner12: CornerSize,
  val corner14: CornerSize,
  val corner16: CornerSize,
  val corner18: CornerSize,
  val corner20: CornerSize,
  val corner24: CornerSize,
  val corner28: CornerSize,
  val corner32: CornerSize
)
