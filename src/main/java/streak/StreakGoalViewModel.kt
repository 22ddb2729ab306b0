/*
 * Keeps the goal picked on the screen and reports it to analytics when it is committed. Creating
 * the view model already marks the streak goal prompt as shown, whether or not a goal is ever
 * committed.
 */
package streak

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dogo.analytics.StreakEvents
import app.dogo.com.dogo_android.enums.TrialDuration
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.AnalyticsProperty
import app.dogo.shared.models.event.GenericValueParam

class StreakGoalViewModel(private val tracker: AnalyticsTracker,
                          private val preferenceService: PreferenceService
) : ViewModel() {

    val goal = MutableLiveData<TrialDuration>()

    val canContinue = MediatorLiveData<Boolean>()

    init {
        // Stays unset until the first selection, then becomes true on every later change; nothing
        // sets it back to false.
        canContinue.addSource(goal) {
            canContinue.value = true
        }

        preferenceService.setStreakGoalPrompted(true)
    }

    fun selectGoal(streakGoal: TrialDuration) {
        this.goal.value = streakGoal
    }

    fun commitGoal() {
        tracker.logEvent(StreakEvents.committedGoal.withParameter(GenericValueParam().to(goal.value!!.trackingValue)))

        tracker.setUserProperty(AnalyticsProperty.CommittedStreakGoal, goal.value!!.trackingValue)
    }

}
