/*
 * Parcelable request carrying just the promotion id as a string.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedeemPromotionRequest(
    val promotionId: String
) : Parcelable
