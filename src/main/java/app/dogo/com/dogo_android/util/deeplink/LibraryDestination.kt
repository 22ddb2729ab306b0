/*
 * Library tab targets are parcelable, so they can travel in Android bundles. toDeeplink wraps any
 * of them as MainFlow(Library(destination)).
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * These represent all library tab destinations which are accessible via a type safe deeplink
 */
@Parcelize
sealed class LibraryDestination : Parcelable {

  @Parcelize
  data class Trick(val trickId: String) : LibraryDestination()

  /**
   * Both filters default to null, so TrickList() is valid.
   */
  @Parcelize
  data class TrickList(val tag: String? = null, val category: String? = null) :
    LibraryDestination()

  @Parcelize
  data class Article(val articleId: String) : LibraryDestination()

  @Parcelize
  data class ArticleList(val tag: String? = null) : LibraryDestination()

  @Parcelize
  object Workout : LibraryDestination()

  companion object {

    fun toDeeplink(destination: LibraryDestination): DogoDeeplinkDestination =
      DogoDeeplinkDestination.MainFlow(MainFlowDestination.Library(destination))
  }
}
