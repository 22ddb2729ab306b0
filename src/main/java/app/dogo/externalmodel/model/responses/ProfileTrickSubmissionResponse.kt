/*
 * Carries two string-keyed maps, course progress and exams, and turns them into an Android Parcel
 * and back. writeToParcel writes each map as a count followed by key and value pairs, with courses
 * first. createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class ProfileTrickSubmissionResponse(
    val courses: Map<String, CourseProgressModel> = emptyMap(),
    val exams_v2: Map<String, TorteTroModel> = emptyMap()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = courses.hashCode()
        result = 31 * result + exams_v2.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Writing the count first tells the reader how many pairs follow. Each value writes its
        // own fields right after its key.
        writeInt(courses.size)
        courses.forEach { (key, value) ->
            writeString(key)
            value.writeToParcel(this, flags)
        }

        writeInt(exams_v2.size)
        exams_v2.forEach { (key, value) ->
            writeString(key)
            value.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProfileTrickSubmissionResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProfileTrickSubmissionResponse =
            with(parcel) {
                val courses =
                    (1..readInt()).map {
                        readString() to CourseProgressModel.CREATOR.createFromParcel(parcel)
                    }.toMap() as Map<String, CourseProgressModel>

                val examsV2 =
                    (1..readInt()).map {
                        readString() to TorteTroModel.CREATOR.createFromParcel(parcel)
                    }.toMap() as Map<String, TorteTroModel>

                ProfileTrickSubmissionResponse(courses, examsV2)
            }

        override fun newArray(size: Int): Array<ProfileTrickSubmissionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
