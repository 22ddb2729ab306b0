/*
 * Holds a parcelable response with dog logs, tracker state, streaks and per-course progress; every
 * property has a default, so a no-argument instance is valid.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import app.dogo.externalmodel.model.DogLogModel
import app.dogo.externalmodel.model.RendatiaTrackerStateModel
import kotlinx.parcelize.Parcelize

/**
 * A course key may map to null progress.
 */
@Parcelize
data class DogLogWitStreakResponse(
    val logs: List<DogLogModel> = emptyList(),
    val rendatiaTrackerStateV2: RendatiaTrackerStateModel.RendatiaTrackerState? = null,
    val rendatiaStreaks: DogStreakResponse.RendatiaStreaksModel = DogStreakResponse.RendatiaStreaksModel(),
    val courses: Map<String, CourseProgressModel?> = emptyMap()
) : Parcelable
