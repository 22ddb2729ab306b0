/*
 * Parcelable holder of two string lists, favorite tricks and favorite articles, for passing
 * between Android components.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserFavorites(
    val tricks: List<String>,
    val articles: List<String>
): Parcelable
