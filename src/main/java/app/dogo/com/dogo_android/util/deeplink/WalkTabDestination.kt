package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Walk tab destinations; none are defined yet.
 */
@Parcelize
sealed class WalkTabDestination : Parcelable {
  /**
   * An empty companion still lets extensions be declared on WalkTabDestination.Companion.
   */
  companion object
}
