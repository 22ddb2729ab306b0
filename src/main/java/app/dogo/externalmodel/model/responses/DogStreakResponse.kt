/*
 * Holds a dog's streak data as nested Parcelable data classes so it can be passed through Android
 * Parcels. Each class writes its fields in writeToParcel, and its CREATOR companion reads them
 * back in exactly the same sequence, because a Parcel is a flat stream with no field names. The
 * top-level object hands off to its two parts in turn. RendatiaStreaksModel in turn hands off to
 * StreakDataModel for each of its two optional entries. Constructor defaults give zero counts,
 * null streak entries, an empty calendar and an avatar status of "none".
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class DogStreakResponse(
    val rendatiaStreaks: RendatiaStreaksModel = RendatiaStreaksModel(),
    val careStreak: CareStreakModel = CareStreakModel()

) : Parcelable {
    data class StreakDataModel(
        val currentStreak: Int = 0,
        val longestStreak: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * This writes only the two ints, with no presence flag. RendatiaStreaksModel writes the flag
         * for its nullable fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(currentStreak)
            parcel.writeInt(longestStreak)
        }

        companion object CREATOR : Parcelable.Creator<StreakDataModel> {
            /**
             * Reads currentStreak and then longestStreak, matching the write order, since swapping
             * the reads would silently swap the two values.
             */
            override fun createFromParcel(parcel: Parcel): StreakDataModel {
                return StreakDataModel(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<StreakDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CareStreakModel(
        val currentStreak: Int = 0,
        val longestStreak: Int = 0,
        val isStreakAchievedToday: Boolean = false,
        val streakCalendar: Map<String, String> = emptyMap(),
        val avatarStatusV2: String = "none",
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * The layout is: current streak, longest streak, the flag as an int, the entry count, one
         * key string and one value string per entry, then the avatar status. For example, two
         * calendar entries give 4 ints, 4 strings, then 1 string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(currentStreak)
            parcel.writeInt(longestStreak)
            // The Boolean is stored as int 1 or 0, and the reader treats any non-zero value as
            // true.
            parcel.writeInt(if (isStreakAchievedToday) 1 else 0)
            // The count goes first so the reader knows how many key/value string pairs to consume
            // before it reaches the avatar status.
            parcel.writeInt(streakCalendar.size)
            streakCalendar.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
            parcel.writeString(avatarStatusV2)
        }

        companion object CREATOR : Parcelable.Creator<CareStreakModel> {
            /**
             * Reads fields in the same order writeToParcel wrote them, and calendarSize controls
             * how many string pairs are read before avatarStatusV2.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CareStreakModel {
                val currentStreak = parcel.readInt()
                val longestStreak = parcel.readInt()
                val isStreakAchievedToday = parcel.readInt() != 0
                val calendarSize = parcel.readInt()
                // Entries are stored as read from the parcel, without null checks
                val streakCalendar = mutableMapOf<String?, String?>()
                // A size of 0 reads no strings and yields an empty map. A repeated key overwrites
                // the earlier value, so the map can hold fewer entries than calendarSize.
                repeat(calendarSize) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    streakCalendar[key] = value
                }
                // The non-null assertion throws NullPointerException if the string read here is
                // null.
                val avatarStatusV2 = parcel.readString()!!
                return CareStreakModel(
                    currentStreak,
                    longestStreak,
                    isStreakAchievedToday,
                    streakCalendar as Map<String, String>,
                    avatarStatusV2
                )
            }

            override fun newArray(size: Int): Array<CareStreakModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class RendatiaStreaksModel(
        val cleanDaysStreak: StreakDataModel? = null,
        val logStreak: StreakDataModel? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Each nullable entry gets a leading int, either 1 followed by the two ints of the
         * StreakDataModel, or 0 alone. For example, a set cleanDaysStreak and a null logStreak
         * write 1, current, longest, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            cleanDaysStreak?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                parcel.writeInt(0)
            }
            logStreak?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: run {
                parcel.writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<RendatiaStreaksModel> {
            override fun createFromParcel(parcel: Parcel): RendatiaStreaksModel {
                // A 0 yields null and consumes nothing more. A 1 makes StreakDataModel read its
                // two ints from the same parcel position.
                val firstObj = if (parcel.readInt() == 0) null else StreakDataModel.createFromParcel(parcel)
                val secondObj = if (parcel.readInt() == 0) null else StreakDataModel.createFromParcel(parcel)
                return RendatiaStreaksModel(
                    firstObj,
                    secondObj
                )
            }

            override fun newArray(size: Int): Array<RendatiaStreaksModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Rendatia streaks are written before care streaks, and createFromParcel reads them back in that
     * same order, since Parcel fields carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        rendatiaStreaks.writeToParcel(parcel, flags)
        careStreak.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DogStreakResponse> {
        /**
         * Each sub-creator advances the shared parcel position, so the care streak read starts
         * where the rendatia streak data ends.
         */
        override fun createFromParcel(parcel: Parcel): DogStreakResponse {
            val rendatiaStreaksModel = RendatiaStreaksModel.createFromParcel(parcel)
            val careStreakModel = CareStreakModel.createFromParcel(parcel)
            return DogStreakResponse(rendatiaStreaksModel, careStreakModel)
        }

        override fun newArray(size: Int): Array<DogStreakResponse?> {
            return arrayOfNulls(size)
        }
    }
}
