/*
 * Holds one occurrence of a dog's health event and lets it be written to and rebuilt from an
 * Android Parcel. writeToParcel and createFromParcel must handle the same fields in the same
 * order, since a Parcel stores values without field names. The nested enum maps server type ids to
 * constants, and a null type stands for an id it does not know.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable

data class HealthEvent(
    val eventId: String,
    val instanceId:String,
    val eventTimeMs: Long,
    val type:HealthEventTypes? ,
    val title: String,
    val notes: String,
    val eventType: String,
    val periodType: String,
    val notificationPeriodType: String,
    val isCompleted: Boolean,
    val timelineStatus: TimelineStatus
) : Parcelable {

    enum class HealthEventTypes(val eventTypeId: String) {
        VACCINATION("id_vaccination"),
        ANTIPARASITIC("id_antiparasitic"),
        MEDICINE("id_medicine"),
        SYMPTOMS("id_symptoms"),
        VET_VISIT("id_vet_visit"),
        CARE("id_care"),
        OTHER("id_other");

        companion object {
            @JvmStatic
            fun fromString(eventId: String): HealthEventTypes? {
                // Matches on eventTypeId, not on the constant name: "id_care" gives CARE, while
                // "CARE" or an unknown id gives null.
                return values().firstOrNull { it.eventTypeId == eventId }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(instanceId)
        parcel.writeLong(eventTimeMs)

        // The nullable type is written as a 0 or 1 flag, followed by the constant's name only when
        // it is present; createFromParcel reads the name back with valueOf, so the name, not
        // eventTypeId, must match on both sides.
        if(type==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }

        parcel.writeString(title)
        parcel.writeString(notes)
        parcel.writeString(eventType)
        parcel.writeString(periodType)
        parcel.writeString(notificationPeriodType)
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeParcelable(timelineStatus, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthEvent> {
        override fun createFromParcel(parcel: Parcel): HealthEvent {
            // Each !! holds because writeToParcel only writes non-null values for these fields.
            return HealthEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else HealthEventTypes.valueOf(parcel.readString()!!) ,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable<TimelineStatus>(HealthEvent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<HealthEvent?> {
            return arrayOfNulls(size)
        }

    }
}
