/*
 * Opens settings from the main screen, taps the units row and checks the measurement view model's
 * state. Distance starts at imperial, the weight section's header has enough contrast against the
 * fog colour, and choosing metric updates both the shown state and the unit preference held in
 * Koin. Koin is stopped after the test.
 */
package app.dogo.com.dogo_android.settings.measurement

import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementSelectViewModel
import app.dogo.com.dogo_android.settings.measurement.presentation.ui.MeasurementSelectFragment
import device.heldViewModel
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import state.MeasurementSelectUIState

/** Settings' units row: the US device starts in miles; kilometres chosen are what the app's unit preference reads after. */
@RunWith(RobolectricTestRunner::class)
class MeasurementSelectFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun chosenDistanceUnitIsTheAppsUnit() {
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow12.performClick()
        idle(1000)
        // The newest fragment in the manager is taken to be the one the row opened. The cast fails
        // if another fragment was added after it.
        val units = (main.supportFragmentManager.fragments.last() as MeasurementSelectFragment).heldViewModel<MeasurementSelectViewModel>()
        assertEquals("imperial_distance", (units.state.value as MeasurementSelectUIState.Result).content.distance.selectedOptionId)
        // The section headers read on the screen's background.
        val header = main.getString((units.state.value as MeasurementSelectUIState.Result).content.weight.labelResId)
        // 4.5:1 is the WCAG AA minimum contrast for normal-size text.
        assertTrue(device.contrast(device.composeTextColor(main, header), app.dogo.com.dogo_android.compose.AppColors.fog) >= 4.5f)

        units.selectDistanceOption("metric_distance")
        idle(1000)
        assertEquals("metric_distance", (units.state.value as MeasurementSelectUIState.Result).content.distance.selectedOptionId)
        // The unit is read from the repository held in Koin, not from the view model, so the check
        // shows the choice reached the shared preference.
        val preference = get<DeviceUnitPreferenceRepository>(DeviceUnitPreferenceRepository::class.java)
        assertEquals("KILOMETERS", preference.getDistanceUnit().name)
    }
}
