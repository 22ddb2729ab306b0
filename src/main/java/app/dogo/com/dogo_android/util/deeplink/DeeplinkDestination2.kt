/*
 * Models top-level deeplink targets as parcelable sealed subclasses: main-flow navigation with an
 * optional sub-destination and dog id, auto-login with a token and partner source, and dog
 * invites. MainFlowDestination implements Parcelable by hand, while the other two rely on
 * @Parcelize.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.autologin.AutoLoginSource
import kotlinx.parcelize.Parcelize

sealed class DeeplinkDestination2() : Parcelable {
    /**
     * Whenever a MainFlowDestination is resolved from a link, dogId is overwritten with the `dog` query
     * parameter, or null if the link has none.
     */
    public data class MainFlowDestination(
        val subDestination: DeepLinkDestination? = null,
        val dogId: String? = null
    ) : DeeplinkDestination2() {
        override fun describeContents(): Int = 0

        /**
         * Fields are written in a fixed order, subDestination then dogId, and createFromParcel
         * must read them back in that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subDestination, flags)
            dest.writeString(dogId)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<MainFlowDestination> =
                object : Parcelable.Creator<MainFlowDestination> {
                    override fun createFromParcel(source: Parcel): MainFlowDestination =
                        MainFlowDestination(
                            subDestination = source.readParcelable(MainFlowDestination::class.java.classLoader),
                            dogId = source.readString(),
                        )

                    override fun newArray(size: Int): Array<MainFlowDestination?> = arrayOfNulls(size)
                }
        }
    }

    @Parcelize
    public data class AutoLogin(
        val token: String,
        val partnerType: AutoLoginSource
    ) : DeeplinkDestination2()

    @Parcelize
    public data class DogInvite(
        val inviteId: String,
    ) : DeeplinkDestination2()
}
