/*
 * Models the top-level targets a deep link can resolve to: an auto-login with a token and partner,
 * the main flow with an optional nested destination and dog id, or a dog invite. Every subtype
 * implements Parcelable by hand. Each writes its fields in a fixed order that its CREATOR reads
 * back in the same order, so changing the order on one side without the other corrupts the values
 * read.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.autologin.PartnerType

sealed class DogoDeeplinkDestination : Parcelable {

    data class AutoLogin(val token: String, val partnerType: PartnerType) : DogoDeeplinkDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(token)
            // The enum is stored by name rather than ordinal, so reordering the PartnerType
            // constants does not change what is read back.
            dest.writeString(partnerType.name)
        }

        class AutoLoginCreator() : Parcelable.Creator<AutoLogin> {
            override fun createFromParcel(source: Parcel): AutoLogin {
                // valueOf throws IllegalArgumentException if the stored name matches no
                // PartnerType constant, and !! throws if either string is null.
                return AutoLogin(
                    token = source.readString()!!,
                    partnerType = PartnerType.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AutoLogin?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AutoLogin> = AutoLoginCreator()
        }
    }

    data class MainFlow(val subDestination: MainFlowDestination? = null, val dogId: String? = null) : DogoDeeplinkDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable accepts null, so a MainFlow without a sub-destination comes back
            // with subDestination still null; the nested object's own CREATOR handles its fields.
            dest.writeParcelable(subDestination, flags)
            dest.writeString(dogId)
        }

        class MainFlowCreator : Parcelable.Creator<MainFlow> {
            override fun createFromParcel(source: Parcel): MainFlow {
                // Uses this class's loader to resolve the nested destination's class and CREATOR.
                // dogId is read without !! because it may be null.
                return MainFlow(
                    subDestination = source.readParcelable(MainFlow::class.java.classLoader),
                    dogId = source.readString()
                )
            }

            override fun newArray(size: Int): Array<MainFlow?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MainFlow> = MainFlowCreator()
        }
    }

    data class DogInvite(val inviteId: String) : DogoDeeplinkDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(inviteId)
        }

        class DogInviteCreator : Parcelable.Creator<DogInvite> {
            override fun createFromParcel(source: Parcel): DogInvite {
                return DogInvite(source.readString()!!)
            }

            override fun newArray(size: Int): Array<DogInvite?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DogInvite> = DogInviteCreator()
        }
    }
}
