/*
 * Packs a league with an end time in milliseconds, ranked participants, promotion and demotion
 * cut-offs, content and a list of league statuses into an Android Parcel, and rebuilds it from
 * one. The layout is end time, participant count and entries, two flagged nullable places,
 * content, then status count and entries. OngoingLeagueCreator must read in exactly that order,
 * since Parcel data carries no field names. Nested types write and read their own bytes through
 * their writeToParcel methods and creators.
 */
package league

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import kotlinx.parcelize.parcelableCreator

data class OngoingLeague(
    val endTimeMs: Long,
    val participants: List<Participant>,
    val lastPromotionPlace: Int?,
    val firstDemotionPlace: Int?,
    val leagueContent: LeagueContent,
    val leagueStatuses: List<LeagueStatus>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(endTimeMs)
        dest.writeInt(participants.size)
        participants.forEach { it.writeToParcel(dest, flags) }
        // A null place writes only 0; a present place writes 1 and then the value, so 3 becomes 1,
        // 3.
        lastPromotionPlace?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        firstDemotionPlace?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        leagueContent.writeToParcel(dest, flags)

        // The status count goes before the entries so the reader knows how many to rebuild.
        dest.writeInt(leagueStatuses.size)

        leagueStatuses.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OngoingLeague> = OngoingLeagueCreator()
    }

    class OngoingLeagueCreator : Parcelable.Creator<OngoingLeague> {
        override fun createFromParcel(parcel: Parcel): OngoingLeague {
            val timeMs = parcel.readLong()

            // A count of 2 maps over 1..2 and reads two participants in order; a count of 0 gives
            // an empty list.
            val participants = (1..parcel.readInt()).map { Participant.CREATOR.createFromParcel(parcel) }

            val lastPromotionPlace = if (parcel.readInt() == 0) null else parcel.readInt()
            val firstDemotionPlace = if (parcel.readInt() == 0) null else parcel.readInt()

            val leagueContent = parcelableCreator<LeagueContent>().createFromParcel(parcel)

            // Statuses are read through the parcelize-provided creator for LeagueStatus, but each
            // is written by its own writeToParcel, so the two sides must share one layout.
            val leagueStatuses = (1..parcel.readInt()).map { parcelableCreator<LeagueStatus>().createFromParcel(parcel) }

            return OngoingLeague(
                timeMs, participants, lastPromotionPlace, firstDemotionPlace,
                leagueContent, leagueStatuses
            )
        }


        override fun newArray(size: Int): Array<OngoingLeague?> {
            return arrayOfNulls(size)
        }

    }
}
