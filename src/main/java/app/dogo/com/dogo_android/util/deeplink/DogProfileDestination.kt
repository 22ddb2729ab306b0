/*
 * Names the dog profile screens a deep link can open, as Parcelable subtypes of a sealed class.
 * The two singleton objects carry no data and write a single int, while TorteTro carries a trick
 * id string. Each CREATOR restores its type by reading back exactly what writeToParcel wrote.
 * toDeeplink places any of them under the main flow's dog profile branch.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcel
import android.os.Parcelable

sealed class DogProfileDestination : Parcelable {

    object AddParent : DogProfileDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The int only gives the parcel one value, which AddParentCreator reads and discards
            // to stay aligned.
            dest.writeInt(1)
        }

        class AddParentCreator : Parcelable.Creator<AddParent> {
            override fun createFromParcel(source: Parcel): AddParent {
                source.readInt()
                // Returns the existing singleton instead of building a new instance, so equality
                // and identity checks against AddParent still hold after unparcelling.
                return AddParent
            }

            override fun newArray(size: Int): Array<AddParent?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AddParent> = AddParentCreator()
    }

    object TorteTroList : DogProfileDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class TorteTroListCreator : Parcelable.Creator<TorteTroList> {
            override fun createFromParcel(source: Parcel): TorteTroList {
                source.readInt()
                return TorteTroList
            }

            override fun newArray(size: Int): Array<TorteTroList?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TorteTroList> = TorteTroListCreator()
    }

    data class TorteTro(val trickId: String) : DogProfileDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trickId)
        }

        class TorteTroCreator : Parcelable.Creator<TorteTro> {
            override fun createFromParcel(source: Parcel): TorteTro {
                // Throws a NullPointerException via !! if the parcel holds a null string where the
                // trick id should be.
                return TorteTro(trickId = source.readString()!!)
            }

            override fun newArray(size: Int): Array<TorteTro?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TorteTro> = TorteTroCreator()
        }
    }

    companion object {
        /**
         * Produces MainFlow(DogProfile(destination)) and leaves dogId null.
         */
        fun toDeeplink(destination: DogProfileDestination): DogoDeeplinkDestination {
            return DogoDeeplinkDestination.MainFlow(
                MainFlowDestination.DogProfile(destination)
            )
        }
    }
}
