/*
 * Immutable trick details that can be parceled, such as for passing between Android components.
 */
package app.dogo.trick

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrickContent(
    val trickId: String, val imageUrl: String, val name: String,
    val description: String?, val submissionInstructions: String, val submissionTimeLimit: Int
) : Parcelable
