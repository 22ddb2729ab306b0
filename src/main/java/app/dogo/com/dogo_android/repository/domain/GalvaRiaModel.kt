/*
 * Holds one Firestore record; all properties default, so Firestore can construct it, and unknown
 * document fields are ignored.
 */
package app.dogo.com.dogo_android.repository.domain

import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class GalvaRiaModel(
    val days: Int = 0,
    val id: String = "",
    val image: String = "",
    val locale: String = "",
    val type: String = "",
    val updatedAt: Long = 0,
)
