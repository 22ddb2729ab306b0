/*
 * Adapts the compressor's listener to two lambdas: a finished compression passes its output path
 * to onSuccess, while cancellation, failure and a success without a path all reach onFailure as a
 * CompressException. Start and progress events and every index argument are ignored.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import app.dogo.com.dogo_android.util.exceptions.VideoCompressException.CompressException
import com.abedelazizshe.lightcompressorlibrary.CompressionListener

class VideoCompressListener(private val onSuccess: (String) -> Unit,
                            private val onFailure: (Exception) -> Unit) :
    CompressionListener {
    override fun onProgress(index: Int, percent: Float) {}
    override fun onCancelled(index: Int) {
        onFailure.invoke(CompressException("Canceled"))
    }

    override fun onStart(index: Int) {}

    override fun onSuccess(index: Int, size: Long, path: String?) {
        path?.let { onSuccess.invoke(it) } ?: onFailure.invoke(CompressException("Success with null path"))
    }

    override fun onFailure(index: Int, failureMessage: String) {
        onFailure.invoke(CompressException(failureMessage))
    }
}
