/*
 * Groups a dog id, a trick id and an exam id into one value that Parcelize makes parcelable.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TorteTroHistoryIdHolder(val dogId: String, val trickId: String, val examId: String) : Parcelable
