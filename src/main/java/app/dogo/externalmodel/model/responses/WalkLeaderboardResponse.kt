/*
 * Flattens a walk leaderboard response into an Android Parcel and rebuilds it. The response holds
 * two optional leagues and an optional user status; each league holds participants, and each
 * participant holds profiles. Every type writes its own fields into the shared Parcel, and nested
 * types write theirs in the middle of their parent's sequence. A Parcel stores values without
 * field names, so each createFromParcel must read the same types in the same order that the
 * matching writeToParcel wrote them. Lists are stored as a count followed by that many elements.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Any of the three parts may be absent. Absence is encoded by an int flag written ahead of each
 * part, not by Parcel's own null handling.
 */
data class WalkLeaderboardResponse(
    val currentLeague: WalkLeague?,
    val lastLeague: WalkLeague?,
    val userStatus: UserStatus?,
) : Parcelable {
    data class WalkLeague(
        val id: String,
        val startTimeMs: Long,
        val endTimeMs: Long,
        val participants: List<Participant>,
        val leagueId: String? = null,
        val promotedUserCount: Int,
        val demotedUserCount: Int,
    ) : Parcelable {
        data class Participant(
            val id: String,
            val points: Int,
            val profiles: List<Profile>,
        ) : Parcelable {
            data class Profile(
                val id: String,
                val type: String,
                val name: String?,
                val avatarUrl: String?,
            ) : Parcelable {
                companion object CREATOR : Parcelable.Creator<Profile> {
                    /**
                     * Fields are read in the order writeToParcel writes them. The !! on id and
                     * type throws NullPointerException if the string at that position reads back
                     * as null.
                     */
                    override fun createFromParcel(parcel: Parcel): Profile =
                        Profile(
                            id = parcel.readString()!!,
                            type = parcel.readString()!!,
                            name = parcel.readString(),
                            avatarUrl = parcel.readString(),
                        )

                    override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                /**
                 * The nullable name and avatarUrl go through writeString, which also accepts null,
                 * so they need no presence flag.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(id)
                    dest.writeString(type)
                    dest.writeString(name)
                    dest.writeString(avatarUrl)
                }
            }

            companion object CREATOR : Parcelable.Creator<Participant> {
                override fun createFromParcel(parcel: Parcel): Participant =
                    Participant(
                        id = parcel.readString()!!,
                        points = parcel.readInt(),
                        profiles =
                            ArrayList<Profile>().apply {
                                // The count written by writeToParcel comes first and tells how
                                // many profiles follow. For example, a count of 2 reads two
                                // profiles back to back. A count of 0 gives an empty list, because
                                // repeat does nothing for zero.
                                val size = parcel.readInt()
                                repeat(size) { add(Profile.CREATOR.createFromParcel(parcel)) }
                            },
                    )

                override fun newArray(size: Int): Array<Participant?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            /**
             * No flag is needed for profiles because the list is non-null. Only its size is
             * written, followed by each profile's own fields inline.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeInt(points)
                dest.writeInt(profiles.size)
                profiles.forEach { it.writeToParcel(dest, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<WalkLeague> {
            override fun createFromParcel(parcel: Parcel): WalkLeague =
                WalkLeague(
                    id = parcel.readString()!!,
                    startTimeMs = parcel.readLong(),
                    endTimeMs = parcel.readLong(),
                    participants =
                        ArrayList<Participant>().apply {
                            // All participants, including their nested profiles, must be consumed
                            // here before leagueId can be read. Otherwise the reads that follow
                            // would start partway through participant data.
                            val size = parcel.readInt()
                            repeat(size) { add(Participant.CREATOR.createFromParcel(parcel)) }
                        },
                    leagueId = parcel.readString(),
                    promotedUserCount = parcel.readInt(),
                    demotedUserCount = parcel.readInt(),
                )

            override fun newArray(size: Int): Array<WalkLeague?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * The order is id, start, end, participant count, participants, leagueId,
         * promotedUserCount, demotedUserCount. leagueId follows the variable-length list, so the
         * reader finds it only by walking the whole list first.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeLong(startTimeMs)
            dest.writeLong(endTimeMs)
            dest.writeInt(participants.size)
            participants.forEach { it.writeToParcel(dest, flags) }
            dest.writeString(leagueId)
            dest.writeInt(promotedUserCount)
            dest.writeInt(demotedUserCount)
        }
    }

    data class UserStatus(
        val leagueId: String? = null,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UserStatus> {
            /**
             * The whole object is one nullable string, written and read with no flag.
             */
            override fun createFromParcel(parcel: Parcel): UserStatus = UserStatus(parcel.readString())

            override fun newArray(size: Int): Array<UserStatus?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(leagueId)
        }
    }

    companion object CREATOR : Parcelable.Creator<WalkLeaderboardResponse> {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        override fun createFromParcel(parcel: Parcel): WalkLeaderboardResponse =
            WalkLeaderboardResponse(
                currentLeague =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The flag just read decides whether a WalkLeague follows. Flags are read
                        // in the order currentLeague, lastLeague, userStatus, matching
                        // writeToParcel.
                        WalkLeague.CREATOR.createFromParcel(parcel)
                    },
                lastLeague =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        WalkLeague.CREATOR.createFromParcel(parcel)
                    },
                userStatus = if (parcel.readInt() == 0) null else UserStatus.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<WalkLeaderboardResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // When currentLeague is null but lastLeague is present, the stream is 0, then 1, then
        // lastLeague's fields, then userStatus's flag. Because the properties are vals, the null
        // checks let them be used without safe calls.
        if (currentLeague == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentLeague.writeToParcel(dest, flags)
        }

        if (lastLeague == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastLeague.writeToParcel(dest, flags)
        }

        // The userStatus flag is written last, matching the last flag read in createFromParcel.
        if (userStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userStatus.writeToParcel(dest, flags)
        }
    }
}
