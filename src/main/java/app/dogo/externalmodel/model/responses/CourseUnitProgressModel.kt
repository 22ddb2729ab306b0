/*
 * Holds one unit's progress as an id plus maps of tricks, articles and per-quiz question maps, and
 * converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must walk
 * the fields in the same order: id, tricks, articles, quizzes, with each map written as a count
 * followed by its entries. Rebuilt maps are LinkedHashMaps, so the entry order from the write
 * survives the round trip.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class CourseUnitProgressModel(
    val id: String,
    val tricks: Map<String, CourseTrick?> = mapOf(),
    val articles: Map<String, CourseArticle?> = mapOf(),
    val quizzes: Map<String, Map<String, CourseQuizQuestion?>> = mapOf(),

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)

        // Each map is written as its size, then for every entry the key, a 1/0 presence flag and,
        // only after a 1, the value's own parcel data; for example {"a" -> trick, "b" -> null}
        // becomes 2, "a", 1, <trick fields>, "b", 0.
        parcel.writeInt(tricks.size)
        tricks.forEach { (key, value) ->
            parcel.writeString(key)
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        parcel.writeInt(articles.size)
        articles.forEach { (key, value) ->
            parcel.writeString(key)
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        // Quizzes nest one level deeper: after each outer key comes the inner map's size, then
        // each inner key with the same presence-flag scheme used for tricks and articles.
        parcel.writeInt(quizzes.size)
        quizzes.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value.size)
            value.forEach { (k, v) ->
                parcel.writeString(k)
                if (v != null) {
                    parcel.writeInt(1)
                    v.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }
            }
        }

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseUnitProgressModel> {
        /**
         * Reads strictly in write order; any mismatch shifts every later read and misaligns all
         * following fields.
         */
        override fun createFromParcel(parcel: Parcel): CourseUnitProgressModel {
            return CourseUnitProgressModel(
                id = parcel.readString()!!,
                tricks = LinkedHashMap<String, CourseTrick?>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // put receives the key first and then the flag read; takeIf consumes that
                        // int in every case, and a 0 yields a null value instead of a nested
                        // object, while a null key string is replaced through orEmpty rather than
                        // failing.
                        put(
                            parcel.readString().orEmpty(),
                            parcel.takeIf { it.readInt() != 0 }?.let { CourseTrick.CREATOR.createFromParcel(it) }
                        )
                    }
                },
                articles = LinkedHashMap<String, CourseArticle?>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        put(
                            parcel.readString().orEmpty(),
                            parcel.takeIf { it.readInt() != 0 }?.let { CourseArticle.CREATOR.createFromParcel(it) }
                        )
                    }
                },
                quizzes = LinkedHashMap<String, Map<String, CourseQuizQuestion?>>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        put(
                            parcel.readString().orEmpty(),
                            LinkedHashMap<String, CourseQuizQuestion?>().apply {
                                // The inner count is read right after the outer key, matching the
                                // write of value.size.
                                repeat(parcel.readInt()) {
                                    put(
                                        parcel.readString().orEmpty(),
                                        parcel.takeIf { it.readInt() != 0 }
                                            ?.let { CourseQuizQuestion.CREATOR.createFromParcel(it) }
                                    )
                                }
                            }
                        )
                    }
                }

            )
        }

        override fun newArray(size: Int): Array<CourseUnitProgressModel?> {
            return arrayOfNulls(size)
        }
    }
}
