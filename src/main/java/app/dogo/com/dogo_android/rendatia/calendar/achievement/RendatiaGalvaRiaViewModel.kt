/*
 * Backs a screen of streak milestone achievements. It first publishes a placeholder list with one
 * item per Milestone entry, then starts the interactor load for the current streak. The loadState
 * that launchLoad fills is attached to both that list and a one-shot error event, so results and
 * failures reach observers through the same state.
 */
package app.dogo.com.dogo_android.rendatia.calendar.achievement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.util.extensionfunction.attachLoadState
import app.dogo.com.dogo_android.util.extensionfunction.combineWithLoadState
import app.dogo.com.dogo_android.util.extensionfunction.launchLoad
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

class RendatiaGalvaRiaViewModel(
    val currentStreak: Int,
    private val streakAchievementsInteractor: StreakAchievementsInteractor,
    private val connectivityService: ConnectivityService,
) : ViewModel() {
    private val loadState = MutableLiveData<Resource<List<AchievementItem>>>()
    val streakAchievements: MutableLiveData<List<AchievementItem>>
    val onError: SingleLiveEvent<Throwable>

    /**
     * True for streaks of 30 days or fewer, for example 30 gives true and 31 gives false.
     */
    val isUnderMonthStreak: Boolean
        get() = currentStreak < 31

    init {
        val achievements =
            AchievementItem.Milestone.entries.map {
                // The third argument is true while currentStreak is below the milestone's days.
                // With a streak of 5, a 7-day milestone gets true and a 3-day milestone gets
                // false.
                AchievementItem(null, it, currentStreak < it.days)
            }
        streakAchievements = MutableLiveData<List<AchievementItem>>(achievements).combineWithLoadState(loadState)
        onError = SingleLiveEvent<Throwable>().attachLoadState(loadState)
        // Runs last so streakAchievements and onError are already bound to loadState before the
        // load starts.
        loadData()
    }

    fun loadData() {
        viewModelScope.launchLoad(loadState) {
            // Checked before the interactor call, so being offline fails straight away with
            // UnknownHostException through loadState.
            if (!connectivityService.isConnectedToInternet()) throw UnknownHostException()
            streakAchievementsInteractor.getStreakAchievements(currentStreak)
        }
    }

    companion object
}
