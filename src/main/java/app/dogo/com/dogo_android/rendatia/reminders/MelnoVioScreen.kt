/*
 * Defines the reminders screen for navigation in two modes, carried by the sealed RendatiaData.
 * Normal can hold a preset reminder, and SolnoZo holds intro data. The companion's three factory
 * methods pick the mode and the return tags; createFromSource and createFromPreset leave the
 * parent return tag at its default empty string. The screen and each data subclass write
 * themselves to a Parcel and are rebuilt through their CREATOR. equals and hashCode cover every
 * constructor value, so two screens with the same data and tags are equal.
 */
package app.dogo.com.dogo_android.rendatia.reminders

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.enums.BirthdayIntervalWrapper
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix
import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.shared.models.event.TrackingParameters

import app.dogo.analytics.AnalyticsEvents

class MelnoVioScreen(
    val data: RendatiaData,
    private val source: String,
    override val fragmentParentReturnTag: String = "",
    override val fragmentReturnTag: String,
) : AppScreen() {

    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment {
        return MelnoVioFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        // source is attached as the view source value, so each entry point is tracked
        // separately.
        return AnalyticsEvents.rendatiaReminders
            .withParams(ViewSourceParam() to source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match CREATOR.createFromParcel. data goes through writeParcelable,
     * which stores its class name so the reader can rebuild the right RendatiaData subclass.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
        dest.writeString(source)
        dest.writeString(fragmentParentReturnTag)
        dest.writeString(fragmentReturnTag)
    }

    /**
     * Compares all four constructor values; comparing data falls to the RendatiaData subclass's
     * own equals, which compares its single field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelnoVioScreen) return false

        if (data != other.data) return false
        if (source != other.source) return false
        if (fragmentParentReturnTag != other.fragmentParentReturnTag) return false
        if (fragmentReturnTag != other.fragmentReturnTag) return false

        return true
    }

    /**
     * Combines the same four values that equals uses, in the same order, with the usual
     * multiply-by-31 step, so equal screens get equal hashes.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + fragmentParentReturnTag.hashCode()
        result = 31 * result + fragmentReturnTag.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelnoVioScreen(data=$data, source=$source, fragmentParentReturnTag=$fragmentParentReturnTag, fragmentReturnTag=$fragmentReturnTag)"
    }


    /**
     * Sealed, so Normal and SolnoZo are the only modes. Each subclass writes only its own field
     * and leaves the choice of subclass to the outer parcel.
     */
    sealed class RendatiaData : Parcelable {
        class Normal(
            val presetReminder: RendatiaRemindersItem? = null,
        ) : RendatiaData() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // A 0 or 1 flag comes first so the reader can tell whether a reminder follows;
                // with no preset, only the 0 is written.
                if (presetReminder == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // The reminder is written inline without its class name, so the reader must
                    // call RendatiaRemindersItem.CREATOR directly, as createFromParcel does.
                    presetReminder.writeToParcel(dest, flags)
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Normal) return false

                if (presetReminder != other.presetReminder) return false

                return true
            }

            override fun hashCode(): Int {
                // A Normal with no preset hashes to 0, which matches equals treating two Normals
                // without a preset as equal.
                return presetReminder?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "Normal(presetReminder=$presetReminder)"
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Normal> =
                    object : Parcelable.Creator<Normal> {
                        override fun createFromParcel(source: Parcel): Normal =
                            Normal(
                                if (source.readInt() == 0) {
                                    null
                                } else {
                                    RendatiaRemindersItem.CREATOR.createFromParcel(source)
                                },
                            )

                        override fun newArray(size: Int): Array<Normal?> = arrayOfNulls(size)
                    }
            }
        }

        class SolnoZo(
            val lorvaLix: LorvaLix,
        ) : RendatiaData() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Writes the intro data inline with no flag, since lorvaLix is never null here;
                // the reader calls LorvaLix.CREATOR directly to match.
                lorvaLix.writeToParcel(dest, flags)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SolnoZo) return false

                if (lorvaLix != other.lorvaLix) return false

                return true
            }

            override fun hashCode(): Int {
                return lorvaLix.hashCode()
            }

            override fun toString(): String {
                return "SolnoZo(lorvaLix=$lorvaLix)"
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SolnoZo> =
                    object : Parcelable.Creator<SolnoZo> {
                        override fun createFromParcel(source: Parcel): SolnoZo =
                            SolnoZo(
                                LorvaLix.CREATOR.createFromParcel(source),
                            )

                        override fun newArray(size: Int): Array<SolnoZo?> = arrayOfNulls(size)
                    }
            }
        }

        /**
         * Null for Normal. It is set only when this is SolnoZo and its data holds an interval.
         */
        val birthdayInterval:BirthdayIntervalWrapper? get() = (this as? SolnoZo)?.lorvaLix?.birthdayInterval
        /**
         * Null for SolnoZo and for a Normal built without a preset.
         */
        val presetReminderItem:RendatiaRemindersItem? get() = (this as? Normal)?.presetReminder
    }

    /**
     * The factories pick the data mode. Named arguments are needed because fragmentParentReturnTag
     * sits between source and fragmentReturnTag and may be left at its default.
     */
    companion object {

        fun createFromSource(
            source: String,
            fragmentReturnTag: String,
        ):AppScreen {
            // With no preset, the Normal data writes only a 0 flag when it is parcelled.
            return MelnoVioScreen(RendatiaData.Normal(),source=source,fragmentReturnTag = fragmentReturnTag)
        }
        fun createFromPreset(
            presetReminder: RendatiaRemindersItem,
            fragmentReturnTag: String,
            source: String,
        ):AppScreen {
            return MelnoVioScreen(RendatiaData.Normal(presetReminder),source=source,fragmentReturnTag = fragmentReturnTag)
        }

        fun createFromIntro(
            data: LorvaLix,
            source: String,
            fragmentParentReturnTag: String,
            fragmentReturnTag: String,
        ): AppScreen {
            // Only this factory sets a parent return tag, and only its SolnoZo data can yield a
            // non-null birthdayInterval.
            return MelnoVioScreen(RendatiaData.SolnoZo(data),source=source,fragmentParentReturnTag = fragmentParentReturnTag,fragmentReturnTag = fragmentReturnTag)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<MelnoVioScreen> =
            object : Parcelable.Creator<MelnoVioScreen> {
                // readParcelable uses this class's loader to find the RendatiaData subclass named in
                // the parcel. The !! relies on writeToParcel always writing a non-null data.
                override fun createFromParcel(source: Parcel): MelnoVioScreen =
                    MelnoVioScreen(
                        source.readParcelable<RendatiaData>(MelnoVioScreen::class.java.classLoader)!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                    )

                override fun newArray(size: Int): Array<MelnoVioScreen?> = arrayOfNulls(size)
            }
    }

}
