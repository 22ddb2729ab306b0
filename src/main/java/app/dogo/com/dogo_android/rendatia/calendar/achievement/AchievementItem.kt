/*
 * Describes one streak achievement badge: an optional image URL, the milestone it marks and
 * whether it is still locked. It is flattened to and rebuilt from a Parcel by hand.
 */
package app.dogo.com.dogo_android.rendatia.calendar.achievement

import android.os.Parcel
import android.os.Parcelable

data class AchievementItem(
    val imageUrl: String?,
    val milestone: Milestone,
    val isLocked: Boolean,
) : Parcelable {

    enum class Milestone(val days: Int) {
        DAY_1(1),
        DAY_3(3),
        DAY_7(7),
        DAY_14(14),
        DAY_24(24),
        DAY_31(31),
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        // The milestone is stored by enum name, so renaming a constant makes valueOf throw when
        // reading a parcel written under the old name.
        dest.writeString(milestone.name)
        dest.writeInt(if (isLocked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AchievementItem> {
        override fun createFromParcel(parcel: Parcel): AchievementItem {
            return AchievementItem(
                parcel.readString(),
                Milestone.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AchievementItem?> {
            return arrayOfNulls(size)
        }
    }
}
