/*
 * Video event callbacks; implementers must supply onVideoPlay, while close and next-step default
 * to doing nothing.
 */
package app.dogo.com.dogo_android.library.tricks

interface TrickVideoListener {
    fun onVideoPlay()
    fun onVideoClose() {}
    fun onNextStep() {}
}
