/*
 * Holds the streak-achieved screen state: a weekly view, the current streak and the dog name, all
 * taken from the passed completed-streak data. The state is first published with the current day's
 * highlight removed and then replaced by the full state. On creation the view model logs a
 * milestone event for streaks of two to six days. refresh saves the streak date through the
 * interactor, and the fragment calls it on each view creation.
 */
package app.dogo.com.dogo_android.streak.achieved

import app.dogo.analytics.StreakEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.streak.StreakWeeklyViewDataGenerator
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import galvaria.StreakAchievedData
import galvaria.WeeklyStreakViewData

class StreakAchievedViewModel(
  private val propertyBundle: PropertyBundle,
  private val careStreakInteractor: app.dogo.com.dogo_android.streak.CareStreakInteractor,
  private val tracker: AnalyticsTracker,
  private val streakWeeklyViewDataGenerator: StreakWeeklyViewDataGenerator = StreakWeeklyViewDataGenerator()
) : ViewModel() {

  /**
   * Wraps the completed-streak data so the fragment can pass it to the view model as one parameter
   * through parametersOf.
   */
  data class PropertyBundle(
    private val careStreakCompletedData: CareStreakCompletedData
  ) {

    fun getCareStreakCompletedData(): CareStreakCompletedData {
      return careStreakCompletedData
    }
  }

  /**
   * These fields are declared before the init block, so initialState and _state are both set
   * before the delayed swap is launched.
   */
  private val initialState = createInitialState()
  private val displayState = clearCurrentDayHighlight(initialState)
  private val _state = MutableStateFlow(displayState)
  val state: MutableStateFlow<StreakAchievedData>
    get() = _state

  init {
    trackScreenShown()
    // Show the week without the current day's highlight first, then reveal it after a short delay.
    viewModelScope.launch {
      delay(500)
      _state.value = initialState
    }
  }

  fun refresh() {
    // The save runs in viewModelScope, so it is cancelled if the view model is cleared before it
    // finishes.
    viewModelScope.launch { careStreakInteractor.saveStreakDate() }
  }

  private fun createInitialState(): StreakAchievedData {
    val streakValue = propertyBundle.getCareStreakCompletedData().streak
    val weeklyStreak = streakWeeklyViewDataGenerator.buildWeek(streakValue, false)
    return StreakAchievedData(
      weeklyView = weeklyStreak,
      currentStreak = streakValue.currentStreak,
      dogName = propertyBundle.getCareStreakCompletedData().dogName
    )
  }

  private fun trackScreenShown() {
    // Only streaks of 2 to 6 log an event: a streak of 4 logs fourDayStreakReached, while a streak
    // of 1 or 7 logs nothing.
    val event = when (propertyBundle.getCareStreakCompletedData().streak.currentStreak) {
      2 -> StreakEvents.twoDayStreakReached.toEvent()
      3 -> StreakEvents.threeDayStreakReached.toEvent()
      4 -> StreakEvents.fourDayStreakReached.toEvent()
      5 -> StreakEvents.fiveDayStreakReached.toEvent()
      6 -> StreakEvents.sixDayStreakReached.toEvent()
      else -> null
    }
    event?.let { tracker.logEvent(it) }
  }

  /**
   * Only the day at currentDayIndex is set to DayState.NONE, and every other day is copied
   * unchanged. For example, with currentDayIndex 3, days[3] loses its state, and an index outside
   * the list changes nothing.
   */
  private fun clearCurrentDayHighlight(state: StreakAchievedData): StreakAchievedData {
    val weeklyStreak = state.weeklyView
    val updatedDays = weeklyStreak.days.mapIndexed { index, day ->
      if (index == weeklyStreak.currentDayIndex) {
        day.copy(dayState = WeeklyStreakViewData.DayState.NONE)
      } else {
        day
      }
    }
    return state.copy(weeklyView = weeklyStreak.copy(days = updatedDays))
  }
}
