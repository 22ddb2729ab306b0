package app.dogo.com.dogo_android.library.tricks

/**
 * Implementers must handle play; pause and end default to doing nothing.
 */
internal interface Trick {
    fun onVideoPause() {}

    fun onVideoEnded() {}

    fun onVideoPlay()
}
