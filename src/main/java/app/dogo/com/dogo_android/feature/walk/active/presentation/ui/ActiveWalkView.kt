/*
 * Declares the UI operations an active walk view must offer: loading toggles, nullable messages,
 * image state, map snapshot bitmaps, and pause and resume hooks.
 */
package app.dogo.com.dogo_android.feature.walk.active.presentation.ui

import android.graphics.Bitmap
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState

interface ActiveWalkView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String?)

    fun render(state: ImageState)
    fun showMapSnapshot(bitmap: Bitmap)

    fun onPause()
    fun onResume()
}
