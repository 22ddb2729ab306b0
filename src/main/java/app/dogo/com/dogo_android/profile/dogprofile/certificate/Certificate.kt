/*
 * Holds one certificate and moves it across Android Parcels by hand. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them. The CREATOR companion hands that
 * constructor to the framework.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import android.os.Parcel
import android.os.Parcelable

data class Certificate(
    val id: String,
    val type: CertificateType,
    val imageUrl: String,
    val pdfUrl: String,
    val graduationTimeMs: Long,
) : Parcelable {

    /**
     * A null string fails the !! check. An unknown type name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        CertificateType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        // Stores the enum name, such as COURSE, not the tag, because the reader resolves it with
        // valueOf.
        dest.writeString(type.name)
        dest.writeString(imageUrl)
        dest.writeString(pdfUrl)
        dest.writeLong(graduationTimeMs)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class CertificateType(val tag: String) {
        COURSE("course"),
        PROGRAM("program"),
        ;

        companion object {
            /**
             * Returns null when no tag matches, so "course" gives COURSE but "Course" gives null.
             */
            fun findByTag(tag: String): CertificateType? {
                return CertificateType.values().firstOrNull { it.tag == tag }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Certificate> {
        override fun createFromParcel(parcel: Parcel): Certificate {
            return Certificate(parcel)
        }

        override fun newArray(size: Int): Array<Certificate?> {
            return arrayOfNulls(size)
        }
    }
}
