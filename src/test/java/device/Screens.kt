package device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (its clock too, for the app's timeouts and delays) until [activity] starts another one. */
fun awaitNextActivity(activity: Activity, seconds: Int = 15): Intent? {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(seconds * 10) {
        looper.idleFor(Duration.ofMillis(100))
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(10)
    }
    return null
}

/** Frames come only as the clock moves on, as on a phone: an endless animation no longer keeps the looper busy. */
fun runFramesOnClock() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)
