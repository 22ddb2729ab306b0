/*
 * Holds a checkbox question template, with its prompt, whether it is required, and its option
 * lists, and lets Android pass it between components as a Parcel. writeToParcel and CREATOR must
 * handle the fields in the same order, because a Parcel is read back positionally.
 */
package com.kustomer.core.models.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class KusCsatCheckboxTemplate(
    override val id: String,
    val prompt: String,
    val isRequired: Boolean,
    val type: String?,
    val enumeration: List<String>,
    val enumerationRaw: List<String>?
) : KusCsatQuestionTemplate(KusCsatQuestionTemplateType.CHECKBOX.value), Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(prompt)
            // isRequired is stored as 1 or 0 and is read back as true for any non-zero value.
            writeInt(if (isRequired) 1 else 0)
            writeString(type)
            writeStringList(enumeration)
            // A null list is written as a marker that createStringArrayList turns back into null,
            // so enumerationRaw keeps its null.
            writeStringList(enumerationRaw)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KusCsatCheckboxTemplate> {
            override fun createFromParcel(parcel: Parcel): KusCsatCheckboxTemplate {
                return KusCsatCheckboxTemplate(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<KusCsatCheckboxTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
