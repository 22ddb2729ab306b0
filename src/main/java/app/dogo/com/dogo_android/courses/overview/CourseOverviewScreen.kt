/*
 * Describes a destination for the course overview: its layout settings, course colour and id, the
 * analytics source and an optional element to focus. Callers build it through createCondensed or
 * createFull, and the screen yields a CourseOverviewFragment plus tracking parameters carrying the
 * source. Instances are flattened into a Parcel and rebuilt by the nested creators, so
 * writeToParcel and the creators must keep the same field order. Equality and hashing cover all
 * five constructor values, including the private source.
 */
package app.dogo.com.dogo_android.courses.overview

import app.dogo.shared.models.event.ViewSourceParam
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.courses.overview.CourseOverviewData.ExamSection.LayoutType as CertificateLayout
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents

class CourseOverviewScreen(
    val screenConfig: ScreenConfig,
    val courseColorHex: String?,
    val courseId: String,
    private val source: String,
    val elementsOfFocus: FocusElement? = null
) : AppScreen() {
    /**
     * Value equality over every constructor field, so two screens for the same course are unequal
     * if only their source or focus differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseOverviewScreen) return false

        if (screenConfig != other.screenConfig) return false
        if (courseColorHex != other.courseColorHex) return false
        if (courseId != other.courseId) return false
        if (source != other.source) return false
        if (elementsOfFocus != other.elementsOfFocus) return false

        return true
    }

    /**
     * Null colour or focus contributes 0, matching equals so that equal screens hash alike.
     */
    override fun hashCode(): Int {
        var result = screenConfig.hashCode()
        result = 31 * result + (courseColorHex?.hashCode() ?: 0)
        result = 31 * result + courseId.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (elementsOfFocus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CourseOverviewScreen(" +
                "screenConfig=$screenConfig, " +
                "courseColorHex=$courseColorHex, " +
                "courseId=$courseId, " +
                "source=$source, " +
                "elementsOfFocus=$elementsOfFocus" +
                ")"
    }

    /**
     * Always true, whatever the screen config says.
     */
    override val forceFullScreen: Boolean
        get() = true

    /**
     * No arguments are passed to the fragment by this method.
     */
    override fun createFragment(): Fragment {
        return CourseOverviewFragment()
    }

    /**
     * Tags the course overview view event with the source the screen came from, for example
     * "active_course" for screens built by createFull.
     */
    override fun createTrackingParameters(): TrackingParameters =
            AnalyticsEvents.courseOverview.withParams(ViewSourceParam() to source)


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is the config's int and string, then colour, id and source, then a 0/1 presence flag
     * followed by the focus name only when present; CourseOverviewScreenCreator reads in exactly
     * this order, so reordering either side breaks restoring.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        screenConfig.writeToParcel(dest, flags)
        dest.writeString(courseColorHex)
        dest.writeString(courseId)
        dest.writeString(source)

        // Example: focus CERTIFICATE_CARD writes 1 then "CERTIFICATE_CARD", while null writes only
        // 0.
        if (elementsOfFocus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(elementsOfFocus.name)
        }
    }

    /**
     * Written to the parcel by name and read back with valueOf, so renaming a constant makes
     * parcels written under the old name fail to restore.
     */
    enum class FocusElement {
        CERTIFICATE_CARD
    }

    /**
     * Layout switches for the overview: whether the help section shows and which certificate
     * section layout is used.
     */
    class ScreenConfig(
        val isHelpSectionVisible: Boolean,
        val certificateLayout: CertificateLayout
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenConfig) return false

            if (isHelpSectionVisible != other.isHelpSectionVisible) return false
            if (certificateLayout != other.certificateLayout) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isHelpSectionVisible.hashCode()
            result = 31 * result + certificateLayout.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScreenConfig(" +
                    "isHelpSectionVisible=$isHelpSectionVisible, " +
                    "certificateLayout=$certificateLayout)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stored as 1 or 0; the reader treats any non-zero value as true.
            dest.writeInt(if (isHelpSectionVisible) 1 else 0)
            // Stored by enum name and rebuilt with valueOf, which throws for an unknown name.
            dest.writeString(certificateLayout.name)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, the form Android's Parcelable lookup
             * expects.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ScreenConfig> = ScreenConfigCreator()
        }

        class ScreenConfigCreator : Parcelable.Creator<ScreenConfig> {

            /**
             * Reads the two values written by ScreenConfig.writeToParcel in the same order; a null
             * layout string fails at the non-null assertion.
             */
            override fun createFromParcel(parcel: Parcel): ScreenConfig {
                return ScreenConfig(
                    isHelpSectionVisible = parcel.readInt() != 0,
                    certificateLayout = CertificateLayout.valueOf(parcel.readString()!!)
                )
            }


            override fun newArray(size: Int): Array<ScreenConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Compact variant with no help section, the condensed certificate layout and no focus; the
         * caller supplies the tracking source.
         */
        fun createCondensed(
            courseId: String,
            courseColorHex: String?,
            source: String
        ): CourseOverviewScreen =
            CourseOverviewScreen(
                screenConfig = ScreenConfig(
                    isHelpSectionVisible = false,
                    certificateLayout = CertificateLayout.Condense
                ),
                courseColorHex = courseColorHex,
                courseId = courseId,
                source = source,
                elementsOfFocus = null
            )

        /**
         * Full variant with help section and full certificate layout; the source is fixed to
         * "active_course" and a focus such as CERTIFICATE_CARD can be requested.
         */
        fun createFull(
            courseId: String,
            courseColorHex: String?,
            elementsOfFocus: FocusElement? = null
        ): CourseOverviewScreen =
            CourseOverviewScreen(
                screenConfig = ScreenConfig(
                    isHelpSectionVisible = true,
                    certificateLayout = CertificateLayout.Full
                ),
                courseColorHex = courseColorHex,
                courseId = courseId,
                source = "active_course",
                elementsOfFocus = elementsOfFocus,
            )

        @JvmField
        val CREATOR: Parcelable.Creator<CourseOverviewScreen> = CourseOverviewScreenCreator()
    }

    class CourseOverviewScreenCreator : Parcelable.Creator<CourseOverviewScreen> {

        /**
         * Lets ScreenConfig's creator consume its two values first, then reads the rest in
         * writeToParcel's order; id and source must be non-null or the assertions throw, while
         * colour may be null.
         */
        override fun createFromParcel(parcel: Parcel): CourseOverviewScreen {
            return CourseOverviewScreen(
                screenConfig = ScreenConfig.CREATOR.createFromParcel(parcel),
                courseColorHex = parcel.readString(),
                courseId = parcel.readString()!!,
                source = parcel.readString()!!,
                elementsOfFocus = if (parcel.readInt() == 0) null else FocusElement.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CourseOverviewScreen?> {
            return arrayOfNulls(size)
        }

    }
}
