package app.dogo.com.dogo_android.healthdashboard.weight.inner

import android.view.View
import android.widget.TextView
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.CategoryListViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsFragment
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryFragment
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView
import calendarEvents.CalendarClickAction
import calendarEvents.CategoryPickerState
import device.awaitMain
import device.clickText
import device.heldViewModel
import device.overlappingTexts
import device.scrollToText
import device.shownText
import device.shownViews
import device.typeInto
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tracking tab's weight card (its open button) opens the weight screen; its toolbar's add item opens the event form, where a weight
 * typed in the weight row's dialog is saved: the graph plots it and the history lists it. The form also takes a
 * medicine's dose and a repeat interval through its dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class WeightFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    // The graph's weight label styles its number with the text's typeface: the paint shadow hands it on as a phone does.
    @Test
    @Config(shadows = [device.ShadowPaintKeepingTypeface::class])
    fun weightTypedInTheFormShowsInTheGraphAndTheHistory() {
        val (main, _, _) = device.openTrackingTabWithDog()
        fun shown() = main.supportFragmentManager.fragments.last()
        val open = scrollToText(main, main.getString(R.string.weight_inner_open)) // the tab's weight card
        val card = generateSequence(open as View) { it.parent as? View }.first { it.id == R.id.card_container }
        assertEquals(emptyList<Any>(), overlappingTexts(card))
        open.performClick()
        assertTrue(awaitMain { shown() is WeightFragment && shownViews(shown().requireView()).any { (it as? TextView)?.text == main.getString(R.string.weight_inner_empty_graph_title) } })
        assertEquals(emptyList<Any>(), overlappingTexts(shown().requireView()))

        shownText(shown().requireView(), main.getString(R.string.weight_inner_add_event)).performClick()
        assertTrue(awaitMain { shown() is EventEntryDetailsFragment })
        clickText(main, "0.00")
        typeInto(main, "0.00", "12.5")
        clickText(main, main.getString(R.string.done))
        clickText(main, main.getString(R.string.common_Event_New))

        assertTrue("the form returns to the weight screen", awaitMain(20) { shown() is WeightFragment })
        val screen = shown().requireView()
        assertTrue("the graph fades in", awaitMain { shownViews(screen).any { it is WeightGraphView && it.alpha == 1f && it.width > 0 } })
        // The graph picks its latest point, today's, and shows its weight over the graph.
        assertTrue(shownViews(screen).filterIsInstance<TextView>().map { it.text.toString() }.toString(),
            shownViews(screen).any { (it as? TextView)?.text?.startsWith("12.50 ") == true })
        assertEquals(emptyList<Any>(), overlappingTexts(screen))

        shownText(screen, main.getString(R.string.weight_inner_history)).performClick()
        assertTrue(awaitMain { shown() is WeightHistoryFragment })
        val history = shown().requireView()
        assertTrue(awaitMain { shownViews(history).any { (it as? TextView)?.text == "12.50" } })
        val list = shownViews(history).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().single()
        assertTrue("the list takes the height below the toolbar", list.height > 3 * list.getChildAt(0).height)
        assertEquals(emptyList<Any>(), overlappingTexts(history))
    }

    @Test
    fun medicineTakesADoseAndARepeatIntervalInTheForm() {
        val (main, _, dashboard) = device.openTrackingTabWithDog()
        fun shown() = main.supportFragmentManager.fragments.last()
        dashboard.openCategoryList() // the tab's "+"
        assertTrue(awaitMain { runCatching { shown().heldViewModel<CategoryListViewModel>().uiState.value is CategoryPickerState.CategoriesResult }.getOrDefault(false) })
        val categories = shown().heldViewModel<CategoryListViewModel>()
        val types = (categories.uiState.value as CategoryPickerState.CategoriesResult).categories.flatMap { it.types }
        categories.onEvent(CalendarClickAction.EventTypeClicked(types.single { it.id == "medicine" }))
        assertTrue(awaitMain { shown() is EventEntryDetailsFragment })

        clickText(main, "0.0")
        typeInto(main, "0.0", "2.5")
        clickText(main, main.getString(R.string.done))
        clickText(main, main.getString(R.string.never)) // the repeat row, above the remind row
        clickText(main, main.getString(R.string.repeatWeekly))
        clickText(main, main.getString(R.string.done))
        clickText(main, main.getString(R.string.common_Event_New))

        assertTrue(awaitMain(20) { shown() !is EventEntryDetailsFragment })
        // What the server gives back for the entry, as the form reads it to show it again (the user's id covers the user's dogs).
        val user = com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!.uid.also { device.signedInUser = it }
        val medicine = JSONObject(device.backend("GET", "dogs/$user/calendar/events")).getJSONArray("items").let { items ->
            (0 until items.length()).map { items.getJSONObject(it) }.single { it.getString("typeId") == "medicine" }
        }
        val components = JSONObject(device.backend("GET", "dogs/$user/calendar/entries/${medicine.getString("id")}")).getJSONArray("layoutComponents").let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.associateBy { it.getString("type") }
        }
        assertEquals(2.5, components.getValue("doseComponent").getDouble("doseValue"), 0.0)
        assertEquals("WEEKLY", components.getValue("repeatIntervalComponent").getString("repeatInterval").uppercase())
    }
}
