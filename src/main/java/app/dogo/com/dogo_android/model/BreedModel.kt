/*
 * A Firestore-mapped breed entry whose defaults provide the no-argument constructor, with unknown
 * fields ignored.
 */
package app.dogo.com.dogo_android.model

import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class BreedModel(
    val id: String = "",
    val locale: String = "",
    val title: String = "",
    val updatedAt: Long = 0,
)
