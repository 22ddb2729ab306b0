/*
 * Declares three callbacks named for playing, pausing and releasing playback.
 */
package app.dogo.com.dogo_android.tools.whistle

internal interface TuneListener {
    fun onPlay()
    fun onPause()
    fun onRelease()
}
