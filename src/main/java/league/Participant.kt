/*
 * Serialises one league participant to and from an Android Parcel: an id, points, place, a
 * current-user flag and a list of profiles, each with an optional name and avatar URL.
 * writeToParcel writes the scalar fields, then the profile count, then each Profile through
 * Profile's own writeToParcel. ParticipantCreator reads the same sequence and passes each profile
 * slot to ProfileCreator. Changing a write without the matching read shifts every later field,
 * including fields of the league parcels that embed participants.
 */
package league

import android.os.Parcel
import android.os.Parcelable

data class Participant(
    val id: String,
    val points: Int,
    val place: Int,
    val isCurrentUser: Boolean,
    val profiles: List<Profile>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Participant> = ParticipantCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(points)
        dest.writeInt(place)
        // The flag is written as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isCurrentUser) 1 else 0)
        dest.writeInt(profiles.size)
        profiles.forEach { it.writeToParcel(dest, flags) }
    }

    /**
     * Both fields may be null, and Parcel's writeString and readString carry null through the
     * round trip.
     */
    data class Profile(val name: String?, val avatarUrl: String?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(avatarUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
        }

        class ProfileCreator : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                // This reads name then avatarUrl, the order Profile.writeToParcel writes them.
                return Profile(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }

        }
    }

    class ParticipantCreator : Parcelable.Creator<Participant> {
        override fun createFromParcel(parcel: Parcel): Participant {
            val userId = parcel.readString()
            val points = parcel.readInt()
            val place = parcel.readInt()
            val isCurrentUser = parcel.readInt() != 0
            val profilesSize = parcel.readInt()
            // A profilesSize of 2 gives the range 1..2 and two profiles read in order; 0 gives an
            // empty list.
            val profiles = (1..profilesSize)
                .map { Profile.CREATOR.createFromParcel(parcel) }

            // id is non-null, so a null string read from the parcel throws here.
            return Participant(userId!!, points, place, isCurrentUser, profiles)
        }

        override fun newArray(size: Int): Array<Participant?> {
            return arrayOfNulls(size)
        }
    }
}
