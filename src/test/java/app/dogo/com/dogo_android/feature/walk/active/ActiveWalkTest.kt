/*
 * Covers the walk tracker in two tests. The first starts a walk from the walks tab and builds the
 * tracker service from the intent the walk started. It feeds three GPS fixes through the shadow
 * LocationManager and compares the view model's distance with the fixes' own summed distance, in
 * miles. It then finishes the walk, checks the layout and contrast of the points screen, and
 * returns to the walks tab. The second test turns off both location providers and expects the
 * tracker service to stop itself. Koin is stopped after each test.
 */
package app.dogo.com.dogo_android.feature.walk.active

import android.location.Location
import android.location.LocationManager
import app.dogo.com.dogo_android.core.location.WalkTrackerService
import app.dogo.com.dogo_android.feature.walk.active.presentation.ActiveWalkViewModel
import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.ActiveWalkFragment
import app.dogo.com.dogo_android.feature.walk.dashboard.presentation.ui.GaldaZaFragment
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.clickText
import device.heldViewModel
import device.text
import device.idle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMetricsViewData
import walk.pointsearned.PointsEarnedFragment
import kotlin.math.roundToInt
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A walk started on the walks tab records the GPS fixes the device gives; the screen shows their distance summed, and finishing saves it and shows its points, whose CONTINUE returns to the walks tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [device.ShadowFusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class ActiveWalkTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun walkOfAFewFixesSumsTheirDistance() {
        val main = device.openMainScreen()
        runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        shadowOf(main.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        main.selectTab(MainScreenTab.WALKS)
        idle(2000)
        clickText(main, "start walk")
        idle(2000)
        fun shown() = main.supportFragmentManager.fragments.last()
        // The view model is taken before the fixes arrive, so its uiState can be read after the
        // last one.
        val walk = (shown() as ActiveWalkFragment).heldViewModel<ActiveWalkViewModel>()
        // The system runs the tracker service that the walk started.
        Robolectric.buildService(WalkTrackerService::class.java, shadowOf(main.application).nextStartedService).create().startCommand(0, 1)

        val gps = shadowOf(main.application.getSystemService(LocationManager::class.java))
        // The three fixes are 0.00025° of latitude apart. That makes two segments of about 27.8 m,
        // about 55.6 m in all.
        val fixes = (0 until 3).map { i ->
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 54.0 + i * 0.00025; longitude = 25.0; accuracy = 5f }
        }
        // A fix every 28 m, stamped by the device's wall clock, which moves on at least 6.7 s meanwhile: a brisk walker's pace.
        fixes.forEach { fix ->
            gps.simulateLocation(fix.apply { time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos() })
            idle(11_000)
            Thread.sleep(4_500)
        }
        // The expected sum comes from Location.distanceTo on the same fixes, about 55.6 m here.
        val meters = fixes.zipWithNext { a, b -> a.distanceTo(b) }.sum()
        val distance = walk.uiState.value!!.metrics.distance
        assertEquals(WalkMetricsViewData.Distance.DistanceUnit.MILES, distance.unit) // the device's locale is the US
        // There are 1609.344 m in a mile, so about 55.6 m reads as about 0.0345 miles, matched
        // within 1e-4.
        assertEquals(meters / 1609.344, distance.value, 1e-4)

        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.walk_button_finish))
        // Finishing has up to 20 polls to reach the points screen.
        assertTrue(device.awaitMain(20) { shown() is PointsEarnedFragment })
        // The points' digits read on their pill.
        var digit = ""
        // The first text node that is a single digit character is taken as the points value. It is
        // kept in digit for the contrast and layout checks.
        assertTrue(device.awaitMain { digit = device.composeTextNodes(main).firstOrNull { it.text().singleOrNull()?.isDigit() == true }?.text().orEmpty(); digit != "" })
        // 4.5 is the WCAG AA contrast ratio for normal text. It is measured against paleBlue.
        assertTrue(device.contrast(device.composeTextColor(main, digit), app.dogo.com.dogo_android.compose.AppColors.DividerColors.paleBlue) >= 4.5f)
        // The saved walk rounds the same sum to whole meters, about 56 for these fixes.
        assertEquals(meters.roundToInt(), walk.finishResult.value!!.distanceMeters)
        // At 393x851 dp the points are drawn inside the window, above CONTINUE.
        val action = main.getString(app.dogo.com.dogo_android.R.string.points_earned_action)
        fun bounds(text: String) = device.composeTextNodes(main).first { it.text().equals(text, ignoreCase = true) }.boundsInWindow
        val (points, button) = bounds(digit) to bounds(action)
        // The points must have a height, start inside the window, end above CONTINUE's top, and
        // CONTINUE must end within the decor view.
        assertTrue("$points above $button", points.height > 0 && points.top >= 0 && points.bottom <= button.top && button.bottom <= main.window.decorView.height)
        // CONTINUE returns to the walks tab, whose league holds the user's row.
        clickText(main, action)
        // Waits for GaldaZaFragment to be last and for a visible row reading Rex, the dog created
        // at the start.
        assertTrue(main.supportFragmentManager.fragments.toString(), device.awaitMain(20) {
            shown() is GaldaZaFragment && device.composeTextNodes(main).any { it.text() == "Rex" && it.boundsInWindow.height > 0 }
        })
    }

    @Test
    fun trackerStopsItselfWhenLocationIsOffSoAWalkCanStartItAgain() {
        val main = device.openMainScreen()
        shadowOf(main.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = shadowOf(main.application.getSystemService(LocationManager::class.java))
        // Both providers are off before the tracker starts, so it has no location source.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        WalkTrackerService.start(main.application)
        // start only queues the service intent. buildService creates the service from that intent
        // and delivers its start command, with flags 0 and startId 1.
        val tracker = Robolectric.buildService(WalkTrackerService::class.java, shadowOf(main.application).nextStartedService).create().startCommand(0, 1).get()
        assertTrue(device.awaitMain { shadowOf(tracker).isStoppedBySelf })
    }
}
