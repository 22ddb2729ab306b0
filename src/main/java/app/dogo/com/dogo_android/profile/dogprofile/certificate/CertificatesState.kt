/*
 * Models the certificates list either as Empty, flagged with whether generation is in progress, or
 * as Valid with a list of certificates. Each subtype has its own CREATOR and parcel layout. The
 * sealed parent writes no marker for which subtype it is, so a parcel must be read back through
 * the same subtype's CREATOR that wrote it.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

sealed class CertificatesState : Parcelable {

    data class Empty(
        val isGenerating: Boolean,
    ) : CertificatesState() {

        /**
         * The flag is stored as an int, and any nonzero value reads back as true.
         */
        constructor(parcel: Parcel) : this(parcel.readInt() != 0)

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(if (isGenerating) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                return Empty(parcel)
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Valid(
        val certificates: List<Certificate>,
    ) : CertificatesState() {

        /**
         * Reads the count first, then that many certificates. For two certificates, the parcel
         * holds 2 followed by two certificate blocks in list order.
         */
        constructor(parcel: Parcel) : this(parcel.readInt().let { size ->
            ArrayList<Certificate>(size).apply {
                repeat(size) {
                    Certificate.createFromParcel(parcel).let(::add)
                }
            }
        })

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Writing the size ahead of the items tells the reader how many blocks follow. An
            // empty list writes only 0.
            with(certificates) {
                dest.writeInt(size)
                forEach { it.writeToParcel(dest, flags) }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Valid> {
            override fun createFromParcel(parcel: Parcel): Valid {
                return Valid(parcel)
            }

            override fun newArray(size: Int): Array<Valid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
