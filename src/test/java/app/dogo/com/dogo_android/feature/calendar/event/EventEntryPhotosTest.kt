package app.dogo.com.dogo_android.feature.calendar.event

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListFragment
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageFragment
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.service.App
import app.resources.ResourceIds
import device.awaitMain
import device.text
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A potty log's sheet: its reminders row opens the reminders list; of two photos picked, the one deleted in the viewer
 * (opened by a tap on it) leaves the sheet and is not saved with the log.
 */
@RunWith(RobolectricTestRunner::class)
class EventEntryPhotosTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    /** The laid-out Compose nodes under [root] that [matches]. */
    private fun nodes(root: View, matches: (SemanticsNode) -> Boolean): List<SemanticsNode> = device.composeNodes(root).filter(matches)

    /** Tappable nodes with no word or description: the sheet's photos, the viewer's edit icon. */
    private fun bareButtons(root: View) = nodes(root) {
        SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config &&
            SemanticsProperties.ContentDescription !in it.config && it.text().isEmpty() && !it.boundsInRoot.isEmpty
    }

    @Test
    fun aPhotoDeletedInTheViewerIsNotSaved() {
        val (main, dog, dashboard) = device.openTrackingTabWithDog()
        dashboard.onAddRendatiaEventClicked(RendatiaTrackerCardItem.Type.RENDATIA)
        device.clickText(main, main.getString(R.string.event_entry_reminders))
        assertTrue(awaitMain { main.supportFragmentManager.fragments.filterIsInstance<MelnoVioListFragment>().singleOrNull()?.view?.isShown == true })
        main.onBackPressedDispatcher.onBackPressed()

        // Two photos picked from the gallery.
        App.languageSettings.setCameraRationaleShown(true)
        device.clickText(main, main.getString(R.string.event_entry_add_images))
        val photos = (1..2).map { Uri.fromFile(File(main.cacheDir, "p$it.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }) }
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri(null, photos[0]).apply { addItem(ClipData.Item(photos[1])) } })
        assertTrue(awaitMain { bareButtons(main.window.decorView).size == 2 })

        // The first opens the viewer; its edit icon offers Delete.
        bareButtons(main.window.decorView).first().config[SemanticsActions.OnClick].action!!.invoke()
        var viewer: ScheduleLogImageFragment? = null
        assertTrue(awaitMain { viewer = main.supportFragmentManager.fragments.filterIsInstance<ScheduleLogImageFragment>().singleOrNull(); viewer?.dialog?.isShowing == true })
        val window = viewer!!.dialog!!.window!!.decorView
        assertTrue(awaitMain { bareButtons(window).size == 1 })
        bareButtons(window).single().config[SemanticsActions.OnClick].action!!.invoke()
        device.clickText(main, main.getString(R.string.delete_image))
        val close = { nodes(window) { it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("Close") } }
        assertTrue(awaitMain { close().size == 1 && nodes(window) { it.text() == main.getString(R.string.delete_image) }.isEmpty() })
        close().single().config[SemanticsActions.OnClick].action!!.invoke()

        // Back on the sheet: one photo left, and the log is saved with it.
        assertTrue(awaitMain { bareButtons(main.window.decorView).size == 1 && main.getString(R.string.event_entry_images, 1) in device.composeTexts(main) })
        device.clickText(main, main.getString(R.string.peeSuccessTitle))
        device.clickText(main, main.getString(ResourceIds.common_Event_New))
        device.signedInUser = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!.uid
        val logs = { JSONObject(device.backend("GET", "dogs/${dog.id}/logs")).getJSONArray("logs") }
        assertTrue(awaitMain { logs().length() > 0 })
        assertEquals(1, logs().getJSONObject(0).getJSONArray("imageIds").length())
    }
}
