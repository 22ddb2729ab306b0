package app.dogo.com.dogo_android.settings.measurement

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.settings.SettingsFragment
import app.dogo.com.dogo_android.settings.SettingsScreen
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementSelectViewModel
import app.dogo.com.dogo_android.settings.measurement.presentation.ui.MeasurementSelectFragment
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.databinding.SettingsBinding2
import device.heldViewModel
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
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
        main.selectTab(MainScreenTab.PROFILE)
        idle(500)
        main.openScreen(SettingsScreen())
        idle(1000)
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        DataBindingUtil.getBinding<SettingsBinding2>(settings.requireView())!!.settingsRow12.performClick()
        idle(1000)
        val units = (main.supportFragmentManager.fragments.last() as MeasurementSelectFragment).heldViewModel<MeasurementSelectViewModel>()
        assertEquals("imperial_distance", (units.state.value as MeasurementSelectUIState.Result).content.distance.selectedOptionId)

        units.selectDistanceOption("metric_distance")
        idle(1000)
        assertEquals("metric_distance", (units.state.value as MeasurementSelectUIState.Result).content.distance.selectedOptionId)
        val preference = get<DeviceUnitPreferenceRepository>(DeviceUnitPreferenceRepository::class.java)
        assertEquals("KILOMETERS", preference.getDistanceUnit().name)
    }
}
