/*
 * Converts streak API response models into the app's CareStreak and RendatiaStreak types.
 * toCareStreak is the public entry for care streaks and delegates to a private extension. The
 * rendatia mapper is an extension on a nullable receiver, so callers can pass a missing model
 * directly.
 */
package app.dogo.com.dogo_android.streak

import app.dogo.externalmodel.model.responses.DogStreakResponse

fun toCareStreak(model: DogStreakResponse.CareStreakModel): CareStreak {
    return model.mapCareStreak()
}

/**
 * The receiver is nullable. A missing rendatia model or missing sub-streak maps to zero counts, never
 * to null.
 */
fun DogStreakResponse.RendatiaStreaksModel?.toRendatiaStreak(): RendatiaStreak {
    val cleanDays = this?.cleanDaysStreak
    val logStreak = this?.logStreak
    return RendatiaStreak(
        cleanDays = RendatiaStreak.StreakData(
            currentStreak = cleanDays?.currentStreak ?: 0,
            longestStreak = cleanDays?.longestStreak ?: 0
        ),
        logStreak = RendatiaStreak.StreakData(
            currentStreak = logStreak?.currentStreak ?: 0,
            longestStreak = logStreak?.longestStreak ?: 0
        )
    )
}

private fun DogStreakResponse.CareStreakModel.mapCareStreak(): CareStreak {
    // Date keys are kept exactly as the response sends them, and only each status is converted.
    // Lookups elsewhere must therefore build keys in the same string format.
    val streakCalendar = this.streakCalendar.mapValues { (_, status) ->
        CareStreak.StreakDayStatus.fromStatus(status)
    }.toMap()

    // The response's avatarStatusV2 becomes the model's todayStatus.
    val avatarStatusV2 = CareStreak.StreakTodayStatus.fromStatus(
        this.avatarStatusV2
    )

    return CareStreak(
        currentStreak = currentStreak,
        longestStreak = longestStreak,
        isStreakAchievedToday = isStreakAchievedToday,
        streakCalendar = streakCalendar,
        todayStatus = avatarStatusV2
    )
}
