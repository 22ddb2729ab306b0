/*
 * Carries a league outcome across Android Parcels: participants, the promotion and demotion
 * cut-off places, the user's promotion status and the league content. The code writes and reads
 * each field by hand. writeToParcel and LeagueSummaryCreator.createFromParcel must touch fields in
 * the same order and with the same types, because a Parcel is read by position with no field
 * names. Participants and content are handed to their own Parcelable code.
 */
package league

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.LeagueContent
import kotlinx.parcelize.parcelableCreator

data class LeagueSummary(
    val participants: List<Participant>,
    val lastPromotionPlace: Int?,
    val firstDemotionPlace: Int?,
    val status: PromotionStatus,
    val leagueContent: LeagueContent,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueSummary> = LeagueSummaryCreator()
    }

    enum class PromotionStatus {
        PROMOTION, STAYED, DEMOTION
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(participants.size)
        participants.forEach { it.writeToParcel(dest, flags) }
        // A nullable place is written as 0 alone for null, or as 1 followed by the value; for
        // example, 5 writes 1 then 5.
        lastPromotionPlace?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        firstDemotionPlace?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        // Status is stored by its enum name, so the reader's valueOf must find a constant with
        // that exact name; an unknown name throws.
        dest.writeString(status.name)
        leagueContent.writeToParcel(dest, flags)
    }

    class LeagueSummaryCreator : Parcelable.Creator<LeagueSummary> {
        override fun createFromParcel(parcel: Parcel): LeagueSummary {
            // This reads the count written first and builds that many participants; a count of 0
            // gives the empty range 1..0 and an empty list.
            val participants = (1..parcel.readInt())
                .map { Participant.CREATOR.createFromParcel(parcel) }

            // The value is read only when the presence flag is non-zero, which mirrors the
            // flag-then-value writes.
            val lastPromotionPlace = if (parcel.readInt() == 0) null else parcel.readInt()
            val firstDemotionPlace = if (parcel.readInt() == 0) null else parcel.readInt()
            val status = parcel.readString()

            // Content is read after status because writeToParcel writes it last.
            val leagueContent = parcelableCreator<LeagueContent>().createFromParcel(parcel)
            return LeagueSummary(
                participants, lastPromotionPlace, firstDemotionPlace,
                PromotionStatus.valueOf(status!!), leagueContent
            )
        }

        override fun newArray(size: Int): Array<LeagueSummary?> {
            return arrayOfNulls(size)
        }
    }
}
