package app.dogo.com.dogo_android.rendatia.reminders

import android.widget.CheckBox
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.feature.dashboard.tracking.TrackingDashboardViewModel
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListFragment
import app.dogo.databinding.MelnoVioBinding
import app.dogo.databinding.FragmentRendatiaReminderScreenBinding
import app.dogo.databinding.MelnoVioItemBinding
import device.heldViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import resource.Resource

/**
 * The tracking tab's potty reminders card opens the reminder screen (no reminders yet), its day boxes named and ticked;
 * saving it stores the shown window and the ticked days. With a reminder saved, the card opens the reminder list, which
 * draws its row.
 */
@RunWith(RobolectricTestRunner::class)
class MelnoVioFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun trackingTabSetsAPottyReminder() {
        val (main, dog, dashboard) = device.openTrackingTabWithDog()
        val tracking = dashboard.heldViewModel<TrackingDashboardViewModel>()
        device.awaitMain { tracking.loadResults.value is Resource.Completed }
        dashboard.onItemClicked((tracking.loadResults.value as Resource.Completed).data.rendatiaTrackerCardItem)
        device.idle()
        val screen = main.supportFragmentManager.fragments.filterIsInstance<MelnoVioFragment>().single()
        val binding = DataBindingUtil.getBinding<FragmentRendatiaReminderScreenBinding>(screen.requireView())!!
        // The times, day boxes and Save each have a place of their own.
        assertEquals(emptyList<Any>(), device.overlappingTexts(screen.requireView()))
        assertEquals(Utilities.formatTimeOfDay(main, 10, 0), binding.addButton.text.toString())
        assertEquals(Utilities.formatTimeOfDay(main, 20, 0), binding.deleteButton.text.toString())
        // The device's week starts on Sunday; a new reminder has every day; unticking the third box drops Tuesday.
        val boxes = binding.contentLayout.children.map { it as CheckBox }.toList()
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), boxes.map { it.text.toString() })
        assertEquals(List(7) { true }, boxes.map { it.isChecked })
        boxes[2].performClick()
        binding.saveButton.performClick()
        val save = screen.heldViewModel<MelnoVioViewModel>().getSaveResult()
        device.awaitMain { save.value.let { it != null && it !is Resource.Loading } }
        (save.value as? Resource.LoadFailure)?.error?.printStackTrace(System.out)
        val saved = runBlocking { get<ReminderRepository>(ReminderRepository::class.java).getMelnoVioByDogId(dog.id) }.single()
        assertEquals("10:00" to "20:00", saved.startTime to saved.endTime)
        assertEquals(listOf(true, false, true, true, true, true, true), saved.weekdays.asList())

        // Back on the tracking tab, the card now opens the reminder list: the saved reminder's row is drawn, and the
        // list's toolbar offers to add another.
        main.onBackPressedDispatcher.onBackPressed()
        device.awaitMain { (tracking.loadResults.value as? Resource.Completed)?.data?.rendatiaTrackerCardItem?.reminders?.isNotEmpty() == true }
        dashboard.onItemClicked((tracking.loadResults.value as Resource.Completed).data.rendatiaTrackerCardItem)
        device.idle()
        val list = DataBindingUtil.getBinding<MelnoVioBinding>(main.supportFragmentManager.fragments.filterIsInstance<MelnoVioListFragment>().single().requireView())!!
        assertTrue(device.awaitMain { list.recyclerView.childCount == 1 })
        val row = DataBindingUtil.getBinding<MelnoVioItemBinding>(list.recyclerView.getChildAt(0))!!
        assertTrue(row.mLabel.isShown && row.mLabel.text.isNotEmpty() && row.mSubtitle.text.isNotEmpty())
        // The list sits under the toolbar and takes the height left, more than its row.
        assertTrue(device.screenBounds(list.recyclerView).top >= device.screenBounds(list.toolbar).bottom && list.recyclerView.height > row.root.height)
        assertEquals("Add", list.toolbar.menu.findItem(R.id.action_add_reminder).title.toString())
    }
}
