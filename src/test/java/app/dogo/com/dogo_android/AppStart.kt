/*
 * Walks the app's start chain. From the launch intent it builds each activity with Robolectric,
 * then follows the intent that activity starts next. It stops when an activity starts nothing or
 * names a class missing from the build. The last activity built and its fragments are printed.
 */
package app.dogo.com.dogo_android

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (`-Dtest=AppStart`, left out of the default test run): starts the launcher activity
 * that the merged manifest names, follows the activities it starts, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        println("Application: ${context.javaClass.name}")
        device.goOnline(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        var intent: Intent? = launch
        var shown: Activity? = null
        while (intent != null) {
            val name = intent.component!!.className
            // runCatching turns a missing class into null, so the walk ends with a message instead
            // of failing the test.
            val type = runCatching { Class.forName(name) }.getOrNull()
            if (type == null) {
                println("Screen $name is not in the build yet (build-excludes.txt)")
                break
            }
            @Suppress("UNCHECKED_CAST")
            shown = Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
            println("Started: $name")
            // A null result, meaning no further activity was started, ends the loop with shown as
            // the last screen.
            intent = device.awaitNextActivity(shown)
        }
        // Waits up to 2 more seconds on the final activity. The result is ignored, so an activity
        // started then is not followed.
        shown?.let { device.awaitNextActivity(it, seconds = 2) }
        // Fragment names are printed only for a FragmentActivity that holds at least one fragment.
        val fragments = (shown as? FragmentActivity)?.supportFragmentManager?.fragments?.map { it.javaClass.simpleName }
        println("Screen shown: ${shown?.javaClass?.name ?: "none"}${if (fragments.isNullOrEmpty()) "" else " $fragments"}")
    }
}
