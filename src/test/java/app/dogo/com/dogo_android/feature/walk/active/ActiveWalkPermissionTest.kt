package app.dogo.com.dogo_android.feature.walk.active

import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.ActiveWalkFragment
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.clickText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/** A location request that the system interrupts (its result names no permission) counts as denied: no walk starts. Its own class: as a later test in a class, the walks tab's Compose content is not drawn. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [device.ShadowFusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class ActiveWalkPermissionTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    @Config(qualifiers = "w393dp-h851dp")
    fun aCancelledLocationRequestStartsNoWalk() {
        val main = device.openMainScreen()
        runBlocking { get<DogUpdateInteractor>(DogUpdateInteractor::class.java).createDog("Rex") }
        main.selectTab(MainScreenTab.WALKS)
        assertTrue(device.composeTexts(main).toString(), device.awaitMain { device.composeTexts(main).any { it.contains("start walk", ignoreCase = true) } })
        clickText(main, "start walk")
        // A first request explains itself; its OK asks the system.
        assertTrue(device.awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(main).lastRequestedPermission != null })
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<android.widget.Button>(android.R.id.button1)?.performClick()
        assertTrue(device.awaitMain { shadowOf(main).lastRequestedPermission != null })
        // The system's request is interrupted: its result names no permission.
        main.onRequestPermissionsResult(shadowOf(main).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))
        val required = main.getString(app.dogo.com.dogo_android.R.string.location_permission_required)
        assertTrue(device.awaitMain { ShadowToast.getTextOfLatestToast() == required })
        assertTrue(main.supportFragmentManager.fragments.none { it is ActiveWalkFragment })
    }
}
