/*
 * A parcelable screen key that carries the token and partner type to AutoLoginActivity, which it
 * names as its target activity class.
 */
package app.dogo.com.dogo_android.autologin

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.ActivityScreenKey

class AutoLoginScreen(
    val jwtToken: String,
    val partnerType: PartnerType,
) : ActivityScreenKey() {

    override val activityClass: Class<*> get() = AutoLoginActivity::class.java

    /**
     * Writes the token first and then the enum name; createFromParcel must read them back in the
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jwtToken)
        dest.writeString(partnerType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AutoLoginScreen> {
        /**
         * PartnerType.valueOf throws on a name that matches no constant, and a null string fails
         * the !! check.
         */
        override fun createFromParcel(parcel: Parcel): AutoLoginScreen = AutoLoginScreen(jwtToken = parcel.readString()!!, partnerType = PartnerType.valueOf(parcel.readString()!!))
        override fun newArray(size: Int): Array<AutoLoginScreen?> = arrayOfNulls(size)
    }
}
