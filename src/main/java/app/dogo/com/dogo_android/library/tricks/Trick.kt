package app.dogo.com.dogo_android.library.tricks

/**
 * Implementers must handle play; pause, stop and end default to doing nothing. A player's
 * completion is the video's end.
 */
interface Trick {
    fun onVideoPause() {}

    fun onVideoStop() {}

    fun onVideoEnded() {}

    fun onVideoComplete() = onVideoEnded()

    fun onVideoPlay()
}
