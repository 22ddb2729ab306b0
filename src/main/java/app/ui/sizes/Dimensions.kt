package app.ui.sizes

import androidx.compose.ui.unit.Dp

/**
 * Must keep every dimenN that createCornerSizes reads; removing one breaks corner construction.
 */
public data class Dimensions(
  val dimen1: Dp,
  val dimen2: Dp,
  val dimen3: Dp,
  val dimen4: Dp,
  val dimen6: Dp,
  val dimen8: Dp,
  val dimen10: Dp,
  val dimen12: Dp,
  val dimen14: Dp,
  val dimen16: Dp,
  val dimen18: Dp,
  val dimen20: Dp,
  val dimen22: Dp,
  val dimen24: Dp,
  val dimen26: Dp,
  val dimen28: Dp,
  val dimen32: Dp,
  val dimen36: Dp,
  val dimen40: Dp,
  val dimen44: Dp,
  val dimen48: Dp,
  val dimen54: Dp,
  val dimen60: Dp,
  val dimen72: Dp,
  val dimen92: Dp,
  val dimen100: Dp,
  val dimen160: Dp
)
