/*
 * Holds a survey result (whether it was answered, course recommendations, an optional user,
 * optional partner forwarding details and optional course shells) and flattens it into a Parcel. A
 * Parcel has no field names, so the Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them. Each optional value is preceded by a 0/1 presence flag and each list
 * by its element count. That keeps a null courseShells (flag 0) apart from an empty one (flag 1,
 * count 0). The nested PartnerForwardingDetails uses the same flag scheme for its nullable value.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class SurveyV2Response(
    val isSurveyAnswered: Boolean = false,
    val courses: List<CourseSurveyRecommendations> = emptyList(),
    val user: UserApiModel? = null,
    val partnerForwardingDetails: PartnerForwardingDetails? = null,
    val courseShells: List<CourseShellModel>? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        mutableListOf<CourseSurveyRecommendations>().apply {
            // The count read first says how many recommendations follow, and each nested CREATOR
            // consumes only its own fields so the next read starts in the right place.
            repeat(parcel.readInt()) {
                add(CourseSurveyRecommendations.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else UserApiModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PartnerForwardingDetails.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else mutableListOf<CourseShellModel>().apply {
            repeat(parcel.readInt()) {
                add(CourseShellModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, and on reading any nonzero int counts as true.
        parcel.writeInt(if (isSurveyAnswered) 1 else 0)
        parcel.writeInt(courses.size)
        courses.forEach { it.writeToParcel(parcel, flags) }

        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }

        if (partnerForwardingDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partnerForwardingDetails.writeToParcel(parcel, flags)
        }

        if (courseShells == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courseShells.size)
            courseShells.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SurveyV2Response> {
        override fun createFromParcel(parcel: Parcel): SurveyV2Response {
            return SurveyV2Response(parcel)
        }

        override fun newArray(size: Int): Array<SurveyV2Response?> {
            return arrayOfNulls(size)
        }
    }

    data class PartnerForwardingDetails(
        val partnerId: String,
        val value: Double? = null,
        val currency: String? = null
    ) : Parcelable {
        /**
         * currency is read with readString, which can return null, so unlike value it needs no
         * separate presence flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(partnerId)
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }
            parcel.writeString(currency)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PartnerForwardingDetails> {
            override fun createFromParcel(parcel: Parcel): PartnerForwardingDetails {
                return PartnerForwardingDetails(parcel)
            }

            override fun newArray(size: Int): Array<PartnerForwardingDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
