/*
 * Callbacks the image screen uses to delete an image or leave.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.image.compose

interface ScheduleLogImageActions {
    fun onDeleteImage(localId: String)
    fun goBack()
}
