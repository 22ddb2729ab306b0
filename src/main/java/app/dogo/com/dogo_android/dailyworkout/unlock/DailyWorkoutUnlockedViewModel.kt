/*
 * Gives the daily workout unlock screen two one-shot events, one for locked and one for unlocked,
 * that callers post. As soon as the model is built, it records in the local dog store that this
 * dog has seen the screen.
 */
package app.dogo.com.dogo_android.dailyworkout.unlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

class DailyWorkoutUnlockedViewModel(
    val dogId: String,
    private val tracker: AnalyticsTracker,
    dogLocalEntityDao: DogLocalEntityDao,
) : ViewModel() {
    val unlockedEvent = SingleLiveEvent<Boolean>()
    val lockedEvent = SingleLiveEvent<Boolean>()

    init {
        viewModelScope.launch {
            // The write runs in viewModelScope, so it is cancelled if the model is cleared before
            // it completes.
            dogLocalEntityDao.setWorkoutUnlockScreenShown(dogId)
        }
    }

    fun emitLockedEvent() {
        lockedEvent.postValue(true)
    }

    fun emitUnlockedEvent() {
        unlockedEvent.postValue(true)
    }
}
