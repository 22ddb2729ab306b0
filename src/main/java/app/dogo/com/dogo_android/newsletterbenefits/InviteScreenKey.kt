/*
 * Parcelable screen key with a source string and an optional invitation; writeToParcel writes the
 * source, then a 0 or 1 marker followed by the invitation when present, and Creator reads them
 * back in that same order.
 */
package app.dogo.com.dogo_android.newsletterbenefits

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation

class InviteScreenKey(override val source: String, override val invitation: DogParentInvitation? = null): ScreenKey(source, false, false, invitation) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)

        if (invitation == null) {
            dest.writeInt(0)
            return
        }

        dest.writeInt(1)

        invitation.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InviteScreenKey> {

        override fun createFromParcel(parcel: Parcel): InviteScreenKey {
            // Fields are read in write order; a null source string throws through !!.
            return InviteScreenKey(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else DogParentInvitation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InviteScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteScreenKey> = Creator()
    }
}
