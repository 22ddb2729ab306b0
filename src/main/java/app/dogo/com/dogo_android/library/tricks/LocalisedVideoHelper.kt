/*
 * Contract for loading a trick's localised video data and reporting how long it was viewed.
 */
package app.dogo.com.dogo_android.library.tricks

interface LocalisedVideoHelper {
  data class PropertyBundle(val trickId: String)
  data class VideoData(val videoUrl: String, val imageUrl: String, val ratio: Double?)

  suspend fun getLocalisedVideoFile(localisedVideoId: Long): VideoData

  fun trackViewDuration()
}
