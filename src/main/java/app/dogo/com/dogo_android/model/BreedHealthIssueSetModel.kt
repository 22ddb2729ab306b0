/*
 * A Firestore-mapped record of one breed's health issues and per-market care costs for a locale,
 * with HealthIssue and Cost nested as list element types.
 */
package app.dogo.com.dogo_android.model

import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class BreedHealthIssueSetModel(
    val breedId: String = "",
    val locale: String = "",
    val updatedAt: Long = 0,

    val onboardingImageUrl: String = "",

    val healthIssues: List<HealthIssue> = emptyList(),
    val costs: List<Cost> = emptyList(),
    val costsIssueId: String = "",
) {
    @Keep
    @IgnoreExtraProperties
    data class HealthIssue(
        val id: String = "",
        val name: String = "",
        val frequencyLabel: String = "",
        val prevalencePercentage: Double = 0.0,
        val costScenarioLabel: String = "",
    )

    @Keep
    @IgnoreExtraProperties
    data class Cost(
        val market: String = "",
        val currency: String = "",
        val withInsurance: Double = 0.0,
        val withoutInsurance: Double = 0.0,
    )
}
