/*
 * Navigation target that opens AppUpdateActivity and can travel through a Parcel. It carries no
 * data, so every round trip through a parcel yields a new, identical instance.
 */
package update

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.appupdate.AppUpdateActivity
import app.dogo.com.dogo_android.util.navigation.NavigationScreen

public class AppUpdateDestination() : NavigationScreen() {
    override val activityClass: Class<*> get() {
        return AppUpdateActivity::class.java
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int, which createFromParcel reads and discards so the parcel position stays
        // in step.
        dest.writeInt(1)
    }

    public class Creator : Parcelable.Creator<AppUpdateDestination> {
        override fun createFromParcel(parcel: Parcel): AppUpdateDestination {
            parcel.readInt()
            return AppUpdateDestination()
        }

        override fun newArray(size: Int): Array<AppUpdateDestination?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AppUpdateDestination> = Creator()
    }
}
