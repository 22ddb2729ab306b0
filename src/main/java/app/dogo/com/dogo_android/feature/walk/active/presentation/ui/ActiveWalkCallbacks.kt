package app.dogo.com.dogo_android.feature.walk.active.presentation.ui

import android.graphics.Bitmap
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState

/** What the active walk screen's content reports back to ActiveWalkFragment. */
interface ActiveWalkCallbacks {
    fun onClose()
    fun onPause()
    fun onResume()
    /** The finish button asks the map for a snapshot; the walk is saved with it. */
    fun onMapSnapshot(bitmap: Bitmap?)
    fun onNotesChanged(notes: String)
    fun onAddImage()
    fun onSave(image: ImageState)
}
