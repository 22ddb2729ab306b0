/*
 * Holds a start time and an end time, both kept as unparsed strings.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccidentInterval(
    val startTime: String,
    val endTime: String,
) : Parcelable
