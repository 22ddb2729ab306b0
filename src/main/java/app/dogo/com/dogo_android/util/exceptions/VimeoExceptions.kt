package app.dogo.com.dogo_android.util.exceptions

sealed class VimeoExceptions(message: String) : Exception(message) {

    /** The trick has no video, or the video host has none under its id. */
    class VideoDoesNotExist : VimeoExceptions("Video does not exist")
}
