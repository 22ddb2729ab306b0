/*
 * Carries a course description between Android components by implementing Parcelable by hand.
 * writeToParcel flattens the fields into a Parcel in one fixed order, and the CREATOR companion
 * rebuilds an instance by reading them back in that same order, since a Parcel holds no field
 * names. Nested overview sections, streaks and units are written as an element count followed by
 * each element's own writeToParcel output, and are read back by calling their CREATOR that many
 * times.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

/**
 * Callers may leave out fields that have defaults, but every field is still written to and read
 * from the parcel, so adding, removing or reordering one means changing writeToParcel and
 * createFromParcel together.
 */
data class CourseShellModel(
    val id: String,
    val name: String,
    val category: String,
    val courseColor: String,
    val courseTextColor: String? = null,
    val heroImage: String,
    val libraryImage: String,
    val benefits: List<String> = emptyList(),
    val description: String,
    val shortDescription: String,
    val introDescription: String,
    val sortOrder: Int,
    val videoUrl: String? = null,
    val certificateDescription: String? = null,
    val certificatePlaceholderImage: String? = null,
    val certificatePreviewImage: String? = null,
    val certificateOuterBorderColor: String? = null,
    val certificateInnerBorderColor: String? = null,
    val overviewSections: List<CourseShellOverviewSection> = emptyList(),
    val streaks: List<CourseShellStreak> = emptyList(),
    val examTrickIds: List<String> = emptyList(),
    val units: List<CourseShellUnit> = emptyList(),
    val tags: List<String> = emptyList(),
) : Parcelable {
    /**
     * The companion is named CREATOR so Kotlin exposes it as the static CREATOR field through
     * which Android finds the factory for this type.
     */
    companion object CREATOR : Parcelable.Creator<CourseShellModel> {
        override fun createFromParcel(parcel: Parcel): CourseShellModel {
            // The non-null assertions throw NullPointerException when the next value in the parcel
            // is a null string.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val category = parcel.readString()!!
            val courseColor = parcel.readString()!!
            val courseTextColor = parcel.readString()
            val heroImage = parcel.readString()!!
            val libraryImage = parcel.readString()!!
            val benefits = parcel.createStringArrayList()!!
            val description = parcel.readString()!!
            val shortDescription = parcel.readString()!!
            val introDescription = parcel.readString()!!
            // sortOrder is a raw int between the string fields, so reading it one slot early or
            // late shifts every later value.
            val sortOrder = parcel.readInt()
            val videoUrl = parcel.readString()
            val certificateDescription = parcel.readString()
            val certificatePlaceholderImage = parcel.readString()
            val certificatePreviewImage = parcel.readString()
            val certificateOuterBorderColor = parcel.readString()
            val certificateInnerBorderColor = parcel.readString()
            // The int read here is the count written by writeToParcel. With 2 sections, the loop
            // calls CourseShellOverviewSection.CREATOR twice, and each call consumes three
            // strings. A count of 0 yields an empty list.
            val overviewSections = mutableListOf<CourseShellOverviewSection>().apply {
                repeat(parcel.readInt()) {
                    add(CourseShellOverviewSection.CREATOR.createFromParcel(parcel))
                }
            }
            val streaks = mutableListOf<CourseShellStreak>().apply {
                repeat(parcel.readInt()) {
                    add(CourseShellStreak.CREATOR.createFromParcel(parcel))
                }
            }
            // examTrickIds sits between streaks and units in the stream, matching the write order,
            // so it can only be read after every streak element has been consumed.
            val examTrickIds = parcel.createStringArrayList()!!
            val units = mutableListOf<CourseShellUnit>().apply {
                repeat(parcel.readInt()) {
                    add(CourseShellUnit.CREATOR.createFromParcel(parcel))
                }
            }
            val tags = parcel.createStringArrayList()!!
            return CourseShellModel(
                id = id,
                name = name,
                category = category,
                courseColor = courseColor,
                courseTextColor = courseTextColor,
                heroImage = heroImage,
                libraryImage = libraryImage,
                benefits = benefits,
                description = description,
                shortDescription = shortDescription,
                introDescription = introDescription,
                sortOrder = sortOrder,
                videoUrl = videoUrl,
                certificateDescription = certificateDescription,
                certificatePlaceholderImage = certificatePlaceholderImage,
                certificatePreviewImage = certificatePreviewImage,
                certificateOuterBorderColor = certificateOuterBorderColor,
                certificateInnerBorderColor = certificateInnerBorderColor,
                overviewSections = overviewSections,
                streaks = streaks,
                examTrickIds = examTrickIds,
                units = units,
                tags = tags,
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CourseShellModel?> = arrayOfNulls(size)
    }

    /**
     * Zero reports that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(category)
        dest.writeString(courseColor)
        dest.writeString(courseTextColor)
        dest.writeString(heroImage)
        dest.writeString(libraryImage)
        dest.writeStringList(benefits)
        dest.writeString(description)
        dest.writeString(shortDescription)
        dest.writeString(introDescription)
        dest.writeInt(sortOrder)
        dest.writeString(videoUrl)
        dest.writeString(certificateDescription)
        dest.writeString(certificatePlaceholderImage)
        dest.writeString(certificatePreviewImage)
        dest.writeString(certificateOuterBorderColor)
        dest.writeString(certificateInnerBorderColor)
        // The size is written before the elements so that createFromParcel knows how many nested
        // records to read, because the list has no other delimiter in the stream.
        dest.writeInt(overviewSections.size)
        overviewSections.forEach { section -> section.writeToParcel(dest, flags) }
        dest.writeInt(streaks.size)
        streaks.forEach { streak -> streak.writeToParcel(dest, flags) }
        dest.writeStringList(examTrickIds)
        dest.writeInt(units.size)
        units.forEach { unit -> unit.writeToParcel(dest, flags) }
        dest.writeStringList(tags)
    }
}
