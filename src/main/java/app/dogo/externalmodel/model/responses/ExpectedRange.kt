/*
 * Parcelable integer range with min, max and a flag marking it as approximate.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpectedRange(
    val min: Int,
    val max: Int,
    val isApproximate: Boolean,
) : Parcelable
