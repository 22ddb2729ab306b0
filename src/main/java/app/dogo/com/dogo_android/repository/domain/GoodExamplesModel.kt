/*
 * Holds one example record tied to a trick, read from Firestore documents and passed between
 * Android components as a Parcelable.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.firestore.IgnoreExtraProperties

import kotlinx.parcelize.Parcelize

/**
 * Default values on every field let Firestore build it without arguments, and extra document
 * fields are ignored rather than failing.
 */
@IgnoreExtraProperties
@Keep
@Parcelize
data class GoodExamplesModel(
    val contentId: Long = 0L,
    val dogName: String = "",
    val id: String = "",
    val trickId: String = "",
    val updatedAt: Long = 0L
) : Parcelable
