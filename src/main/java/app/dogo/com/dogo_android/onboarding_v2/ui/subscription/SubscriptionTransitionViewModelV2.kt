/*
 * Loads, when the view model is created, three lookups in parallel: premium status, the dog
 * profile and the household status. It turns them into one Results value. The loading block runs
 * through launchWithStateResults with mutableResults. Both the public results flow and the private
 * errors flow are derived from that same state flow within viewModelScope.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.subscription

import logging.ErrorReporter
import state.DataEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.HouseholdStatus
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.util.extensionfunction.errorFlow
import app.dogo.com.dogo_android.util.extensionfunction.launchWithStateResults
import app.dogo.com.dogo_android.util.extensionfunction.shareWithin
import app.dogo.com.dogo_android.util.helpers.Tuple3
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SubscriptionTransitionViewModelV2(
    private val dogPremiumInteractor: DogPremiumInteractor,
    private val userRepository: UserRepository,
) : ViewModel() {
    companion object

    data class Results(
        val shouldShowPremium: Boolean,
        val isRendatiaFocused: Boolean,
        val isStubbornDogFocused: Boolean,
        val goals: List<String>,
        val householdStatus: HouseholdStatus,
    )

    /**
     * Holds DataEvent.Idle until loadResults hands it to launchWithStateResults.
     */
    private val mutableResults = MutableStateFlow<DataEvent<Results>>(DataEvent.Idle)
    val results: Flow<Results> = mutableResults.shareWithin(viewModelScope)

    private val errors = mutableResults.errorFlow(viewModelScope)

    init {
        /**
         * Loading runs once per view model instance; nothing here reloads it.
         */
        loadResults()
    }

    private fun loadResults() {
        viewModelScope.launchWithStateResults(mutableResults) {
            // Each lookup falls back to a default when it fails, so one failure does not block the others
            val isPremiumDef = async { runCatching { dogPremiumInteractor.isPremium() }.onFailure { ErrorReporter.d(it) }.getOrDefault(false) }
            // A failed profile lookup yields null, which later becomes an empty goals list.
            val profileDef = async { runCatching { userRepository.getDogProfile() }.onFailure { ErrorReporter.d(it) }.getOrNull() }
            val statusDef = async { runCatching { userRepository.getHouseholdStatus() }.onFailure { ErrorReporter.d(it) }.getOrDefault(HouseholdStatus.UNKNOWN) }

            // awaitAll returns an untyped list, so each value is cast by position; reordering the
            // deferreds here or in the Tuple3 breaks the casts.
            val (isPremium, dogProfile, householdStatus) = awaitAll(isPremiumDef, profileDef, statusDef).let {
                Tuple3(it[0] as Boolean, it[1] as DogProfile?, it[2] as HouseholdStatus)
            }

            // For example, goals ["id_rendatia_training"] give rendatia focus, while a null
            // profile gives an empty list and stubborn focus.
            val goals = dogProfile?.goals ?: emptyList()
            // The stubborn flag is the negation of the rendatia flag, so exactly one of them is true.
            // No goals means stubborn focus.
            val isRendatia = goals.contains("id_rendatia_training")
            Results(
                shouldShowPremium = !isPremium,
                isRendatiaFocused = isRendatia,
                isStubbornDogFocused = !isRendatia,
                goals = goals,
                householdStatus = householdStatus,
            )
        }
    }
}
