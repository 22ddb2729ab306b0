/*
 * Only the nested CompressException is throwable; the sealed outer type isn't an Exception.
 */
package app.dogo.com.dogo_android.util.exceptions

sealed class VideoCompressException {
    class CompressException(errorString: String) : Exception(errorString)
}
