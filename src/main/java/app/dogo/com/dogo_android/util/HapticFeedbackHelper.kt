/*
 * Triggers a short vibration on request and manages a settings observation around it.
 * onHapticRequest first checks DeviceInfoHelper; if vibration is not reported as enabled, it
 * starts observing the preference settings flow and registers the sound preference listener. It
 * then vibrates and clears the helper's state. A clicker sound change restarts the observation
 * through the listener.
 */
package app.dogo.com.dogo_android.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import clicker.SoundPreferenceListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HapticFeedbackHelper(context: Context):
    KoinComponent {

    private val settings = DeviceInfoHelper(context)
    private val appService: PreferenceService by inject()

    private val listener = SoundPreferenceListener(object : SoundPreferenceListener.SoundChangeCallback {
        override fun onClickerSoundChanged() {
            // Stop runs before start, so the earlier observation and listener registration end
            // before new ones begin.
            stopObserving()
            startObserving()
        }
    })


    /**
     * Check if vibration is available
     */
    private fun isVibrationEnabled(): Boolean {
        return settings.isVibrationEnabled()
    }

    /**
     * Simple method to trigger a haptic feedback
     */
    private fun vibrate(context: Context) {
        try {
            // API 31 and later expose vibrators through VibratorManager, and older versions use
            // the deprecated VIBRATOR_SERVICE. A missing service leaves vibrator null, and then
            // nothing vibrates.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }

            vibrator?.let {
                // VibrationEffect needs API 26, so older devices get the same 50 ms pulse through
                // the deprecated duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val vibrationEffect = VibrationEffect.createOneShot(
                        50,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                    it.vibrate(vibrationEffect)
                } else {
                    @Suppress("DEPRECATION")
                    it.vibrate(50)
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged here and do not reach the caller of onHapticRequest.
            AnalyticsTracker.logException(e, false)
        }
    }

    private fun clearState() {
        settings.clear()
    }

    fun startObserving(){
        settings.observe(appService.getSettingsFlow())
        appService.addListener(listener)
    }

    fun stopObserving() {
        settings.stop()
        appService.removeListener(listener)
    }

    /**
     * Starts observing settings if vibration is not enabled yet, then triggers haptic feedback
     */
    fun onHapticRequest(context: Context) {
        if (!isVibrationEnabled()){
            startObserving()
        }
        vibrate(context)
        clearState()
    }
}
