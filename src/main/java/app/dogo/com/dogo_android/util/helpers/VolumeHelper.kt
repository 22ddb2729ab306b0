/*
 * Reads the music stream's volume from the system AudioManager on every access and turns it into a
 * whole-number percentage of the stream maximum. It shows a snackbar message when the volume is at
 * or below 20 percent, and dismisses the current snackbar once the volume rises above that.
 */
package app.dogo.com.dogo_android.util.helpers

import android.content.Context
import android.media.AudioManager
import androidx.annotation.StringRes
import app.dogo.com.dogo_android.components.snackbar.dismissSnackBar
import app.dogo.com.dogo_android.components.snackbar.showSnackBarResource
import app.dogo.com.dogo_android.util.extensionfunction.getActivity

class VolumeHelper(private val context: Context) {
    companion object
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val currentVolume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    private val maxVolume: Int
        get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    private val volumePercentage: Int
        get() = (currentVolume * 100 / maxVolume)

    private val isVolumeLow: Boolean
        get() = volumePercentage <= 20

    // Dismisses the snackbar once the volume is above the low volume threshold
    fun showLowVolumeWarning() {
        if(volumePercentage > 20){
            context.getActivity()?.dismissSnackBar()
        }
    }

    fun isMaxVolume(): Boolean {
        return currentVolume == maxVolume
    }

    fun showLowVolumeMessage(
        @StringRes resId: Int,
    ) {
        if (isVolumeLow) {
            context.getActivity()?.showSnackBarResource(
                message = resId,
            )
        }
    }
}
