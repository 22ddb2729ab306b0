/*
 * Holds only answer lists keyed by string, as a Parcelable request body.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingSurveyV2Request(
    val answers: Map<String, List<String>>
) : Parcelable
