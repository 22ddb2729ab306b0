/*
 * Defines the navigation actions of article details as two parcelable singletons, EditDogAge and
 * FinishReading. Each one writes a single int when parcelled and reads it back when restored, and
 * it returns its own object instead of building a new one.
 */
package app.dogo.com.dogo_android.library.articles.details

import android.os.Parcel
import android.os.Parcelable

sealed class NavigationAction : Parcelable {

    object EditDogAge : NavigationAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<EditDogAge> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This int carries no meaning; the Creator reads it and throws it away, which keeps
            // reads and writes balanced.
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<EditDogAge> {
            override fun createFromParcel(parcel: Parcel): EditDogAge {
                parcel.readInt()
                // Returns the singleton, so equality and when checks against EditDogAge still work
                // after restoring.
                return EditDogAge
            }

            override fun newArray(size: Int): Array<EditDogAge?> {
                return arrayOfNulls(size)
            }
        }
    }

    object FinishReading : NavigationAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<FinishReading> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<FinishReading> {
            override fun createFromParcel(parcel: Parcel): FinishReading {
                // Like EditDogAge, it reads the placeholder int and returns the single object.
                parcel.readInt()
                return FinishReading
            }

            override fun newArray(size: Int): Array<FinishReading?> {
                return arrayOfNulls(size)
            }
        }
    }

}
