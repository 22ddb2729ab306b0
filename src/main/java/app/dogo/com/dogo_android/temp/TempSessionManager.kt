package app.dogo.com.dogo_android.temp

import app.dogo.com.dogo_android.service.PreferenceService

/**
 * The signed-in session's short-lived state: the ids of the user's dogs as last loaded, and the
 * training reminder prompt, which starts over once a training reminder is known.
 */
class TempSessionManager(
    private val preferenceService: PreferenceService,
) {
    @Volatile
    private var dogIds: List<String> = emptyList()

    fun setDogIds(ids: List<String>) {
        dogIds = ids.toList()
    }

    fun hasDogs(): Boolean = dogIds.isNotEmpty()

    fun resetTrainingReminderPrompt() {
        preferenceService.setReminderShownTimestamp(0L)
    }
}
