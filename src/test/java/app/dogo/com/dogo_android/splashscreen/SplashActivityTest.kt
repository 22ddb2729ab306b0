/*
 * Starts SplashActivity with the package's own launcher intent and lets the main looper run for a
 * second. It then checks that LaunchSetupActivity was started with the launch intent attached,
 * that the splash finished, and that a Firebase user now exists. The started intent is then used
 * to build LaunchSetupActivity, which has ten seconds to move on to OnboardingActivityV2.
 */
package app.dogo.com.dogo_android.splashscreen

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.onboarding_v2.OnboardingActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launch: the manifest's launcher signs a new user in anonymously and hands the launch intent on; a first launch then reaches the onboarding. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun firstLaunchGoesFromTheLauncherThroughLaunchSetupToOnboarding() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        device.goOnline(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances the looper's clock by one second, so work posted with a delay inside that
        // second also runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LaunchSetupActivity::class.java.name, next.component!!.className)
        // Only the components are compared, and the extra is read under the key
        // "launch_intent_key".
        assertEquals(launch.component, next.getParcelableExtra("launch_intent_key", android.content.Intent::class.java)!!.component)
        assertTrue(splash.isFinishing)
        assertTrue(com.google.firebase.auth.FirebaseAuth.getInstance().currentUser != null)

        // A first launch goes on to the onboarding.
        val setup = Robolectric.buildActivity(LaunchSetupActivity::class.java, next).setup().get()
        val onboarding = device.awaitNextActivity(setup, seconds = 10)
        assertEquals(OnboardingActivityV2::class.java.name, onboarding!!.component!!.className)
    }
}
