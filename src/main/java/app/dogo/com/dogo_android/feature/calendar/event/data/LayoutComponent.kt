/*
 * Defines the building blocks of a calendar event layout as a sealed hierarchy, and lets each
 * block be written to and rebuilt from an Android Parcel. Most subtypes are hand-written:
 * writeToParcel puts the fields into the parcel in a fixed order, and the CREATOR companion reads
 * them back in exactly that order. Each hand-written subtype writes id first and then the
 * ComponentType constant's name, which valueOf turns back into the enum. Nullable longs are
 * written as a 1/0 presence flag, followed by the value only when it is present. The two Duration
 * subtypes leave this work to @Parcelize instead.
 */
package app.dogo.com.dogo_android.feature.calendar.event.data

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.responses.AttachmentInfo
import app.reminder.model.ComponentType
import app.reminder.model.DoseUnit
import app.reminder.model.ReminderTime as RemindTimeType
import app.reminder.model.RepeatInterval as RepeatIntervalType
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a `when` over a LayoutComponent can be exhaustive. Each subtype
 * carries its own id and type fields, since the base class holds no state.
 */
sealed class LayoutComponent : Parcelable {
    /**
     * Only title may be null. Parcel.writeString accepts null and readString returns it, whereas
     * every other string here is read with !!, so a null in those places would throw a
     * NullPointerException on read.
     */
    data class Title(
        val id: String,
        val type: ComponentType,
        val title: String?,
        val defaultTitle: String
    ) : LayoutComponent() {
        /**
         * Returns 0 because no subtype writes file descriptors into the parcel.
         */
        override fun describeContents(): Int = 0

        /**
         * The write order here must match the read order in createFromParcel field for field. If
         * one side changes without the other, later fields are read from the wrong bytes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // The enum goes into the parcel as its name. On read, valueOf throws
            // IllegalArgumentException if that name is no longer a ComponentType constant.
            parcel.writeString(type.name)
            parcel.writeString(title)
            parcel.writeString(defaultTitle)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is what the
         * Parcelable machinery looks up on the class.
         */
        companion object CREATOR : Parcelable.Creator<Title> {
            override fun createFromParcel(parcel: Parcel): Title {
                return Title(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    title = parcel.readString(),
                    defaultTitle = parcel.readString()!!
                )
            }

            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int): Array<Title?> = arrayOfNulls(size)
        }
    }

    /**
     * Every field of Icon is required, so each readString result is asserted non-null with !!.
     */
    data class Icon(
        val id: String,
        val type: ComponentType,
        val iconUrl: String,
        val backgroundColorHex: String
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            parcel.writeString(iconUrl)
            parcel.writeString(backgroundColorHex)
        }

        companion object CREATOR : Parcelable.Creator<Icon> {
            override fun createFromParcel(parcel: Parcel): Icon {
                return Icon(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    iconUrl = parcel.readString()!!,
                    backgroundColorHex = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
        }
    }

    /**
     * The defaults tie id to the DIVIDER_COMPONENT value string, so Divider() needs no arguments.
     * Both fields are still parcelled, so a Divider built with a different id or type survives the
     * round trip unchanged.
     */
    data class Divider(
        val id: String = ComponentType.DIVIDER_COMPONENT.value,
        val type: ComponentType = ComponentType.DIVIDER_COMPONENT
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
        }

        companion object CREATOR : Parcelable.Creator<Divider> {
            override fun createFromParcel(parcel: Parcel): Divider {
                return Divider(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Divider?> = arrayOfNulls(size)
        }
    }

    /**
     * writeDouble and readDouble keep the exact bits of doseValue, NaN included. The unit is
     * stored by name, just like the component type.
     */
    data class Dose(
        val id: String,
        val type: ComponentType,
        val doseValue: Double,
        val doseUnit: DoseUnit
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            parcel.writeDouble(doseValue)
            parcel.writeString(doseUnit.name)
        }

        companion object CREATOR : Parcelable.Creator<Dose> {
            override fun createFromParcel(parcel: Parcel): Dose {
                return Dose(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    doseValue = parcel.readDouble(),
                    doseUnit = DoseUnit.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Dose?> = arrayOfNulls(size)
        }
    }

    /**
     * Either end of the range may be null. Each end is parcelled on its own with a presence flag,
     * so the four combinations of null and non-null all survive the round trip.
     */
    data class DateTimeRange(
        val id: String = ComponentType.DATE_TIME_RANGE_COMPONENT.value,
        val type: ComponentType = ComponentType.DATE_TIME_RANGE_COMPONENT,
        val startTimeMs: Long? = null,
        val endTimeMs: Long? = null
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            // The let block ends with writeLong, which returns Unit and never null, so the elvis
            // branch runs only when startTimeMs itself is null. For example, start 1000 and end
            // null writes id, type, 1, 1000L, 0.
            startTimeMs?.let {
                parcel.writeInt(1)
                parcel.writeLong(startTimeMs)
            } ?: parcel.writeInt(0)
            // Inside let the code reads the property rather than `it`. Smart casting allows this
            // because endTimeMs is a val.
            endTimeMs?.let {
                parcel.writeInt(1)
                parcel.writeLong(endTimeMs)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<DateTimeRange> {
            override fun createFromParcel(parcel: Parcel): DateTimeRange {
                return DateTimeRange(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    startTimeMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                    endTimeMs = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DateTimeRange?> = arrayOfNulls(size)
        }
    }

    /**
     * The weight is one double written after the id and type, with no presence flag, so it can
     * never be null.
     */
    data class WeightMetrics(
        val id: String,
        val type: ComponentType,
        val weightKilograms: Double
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            parcel.writeDouble(weightKilograms)
        }

        companion object CREATOR : Parcelable.Creator<WeightMetrics> {
            override fun createFromParcel(parcel: Parcel): WeightMetrics {
                return WeightMetrics(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    weightKilograms = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<WeightMetrics?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same flag-then-long layout as DateTimeRange, but for a single time. The defaults
     * mirror Divider's, so DateTimeSingle() is an unset time with id and type filled in.
     */
    data class DateTimeSingle(
        val id: String = ComponentType.DATE_TIME_SINGLE_COMPONENT.value,
        val type: ComponentType = ComponentType.DATE_TIME_SINGLE_COMPONENT,
        val startTimeMs: Long? = null
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        /**
         * A null startTimeMs writes only the 0 flag, so the parcel holds one int less than for a
         * set time.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            startTimeMs?.let {
                parcel.writeInt(1)
                parcel.writeLong(startTimeMs)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<DateTimeSingle> {
            override fun createFromParcel(parcel: Parcel): DateTimeSingle {
                return DateTimeSingle(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    startTimeMs = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DateTimeSingle?> = arrayOfNulls(size)
        }
    }

    // The duration is parcelled as the value class's underlying long.
    @Parcelize
    data class Duration(
        val id: String,
        val type: ComponentType,
        val duration: kotlin.time.Duration
    ) : LayoutComponent()

    // The duration is parcelled as the value class's underlying long.
    @Parcelize
    data class DurationAndDistance(
        val id: String,
        val type: ComponentType,
        val duration: kotlin.time.Duration,
        val distanceKilometers: Double
    ) : LayoutComponent()

    /**
     * The import aliases RemindTimeType and RepeatIntervalType exist because these nested classes
     * reuse the simple names RemindTime and RepeatInterval. Without the aliases, the nested names
     * would shadow the imported enums inside LayoutComponent.
     */
    data class RemindTime(
        val id: String,
        val type: ComponentType,
        val remindTimeType: RemindTimeType
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            // The reminder enum is written by name, so renaming one of its constants makes valueOf
            // fail for any parcel written under the old name.
            parcel.writeString(remindTimeType.name)
        }

        companion object CREATOR : Parcelable.Creator<RemindTime> {
            override fun createFromParcel(parcel: Parcel): RemindTime {
                return RemindTime(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    remindTimeType =
                        RemindTimeType.valueOf(
                            parcel.readString()!!
                        )
                )
            }

            override fun newArray(size: Int): Array<RemindTime?> = arrayOfNulls(size)
        }
    }

    /**
     * Like RemindTime, this stores only an enum name after the id and type.
     */
    data class RepeatInterval(
        val id: String,
        val type: ComponentType,
        val repeatInterval: RepeatIntervalType
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            parcel.writeString(repeatInterval.name)
        }

        companion object CREATOR : Parcelable.Creator<RepeatInterval> {
            override fun createFromParcel(parcel: Parcel): RepeatInterval {
                return RepeatInterval(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    repeatInterval =
                        RepeatIntervalType.valueOf(
                            parcel.readString()!!
                        )
                )
            }

            override fun newArray(size: Int): Array<RepeatInterval?> = arrayOfNulls(size)
        }
    }

    /**
     * Same flag-then-long scheme as DateTimeSingle. Here the block uses `it`, the non-null value
     * the let hands it.
     */
    data class Time(
        val id: String = ComponentType.TIME_COMPONENT.value,
        val type: ComponentType = ComponentType.TIME_COMPONENT,
        val timeMs: Long? = null
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            timeMs?.let {
                parcel.writeInt(1)
                parcel.writeLong(it)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<Time> {
            override fun createFromParcel(parcel: Parcel): Time {
                return Time(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    timeMs = if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
        }
    }

    /**
     * The note text is required, so a null note read back from the parcel throws a
     * NullPointerException at the !!.
     */
    data class Note(
        val id: String,
        val type: ComponentType,
        val note: String
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            parcel.writeString(note)
        }

        companion object CREATOR : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                return Note(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    note = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
        }
    }

    /**
     * Like Divider, MelnoVio carries no data beyond its id and type. Both default to
     * RENDATIA_REMINDER_COMPONENT, so it can be built with no arguments.
     */
    data class MelnoVio(
        val id: String = ComponentType.RENDATIA_REMINDER_COMPONENT.value,
        val type: ComponentType = ComponentType.RENDATIA_REMINDER_COMPONENT
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
        }

        companion object CREATOR : Parcelable.Creator<MelnoVio> {
            override fun createFromParcel(parcel: Parcel): MelnoVio {
                return MelnoVio(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<MelnoVio?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds four CalendarTypeData values of the same type, one for each combination of pee or poo
     * with success or accident.
     */
    data class RendatiaTypeSelection(
        val id: String,
        val type: ComponentType,
        val peeSuccess: CalendarTypeData,
        val peeAccident: CalendarTypeData,
        val pooSuccess: CalendarTypeData,
        val pooAccident: CalendarTypeData
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        /**
         * Each CalendarTypeData writes itself inline with no type marker, and the reader calls
         * CalendarTypeData.CREATOR directly. Since all four fields share one type, swapping two
         * lines on only one side would swap the values silently rather than fail.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            // The outer flags are passed straight down to each nested write.
            peeSuccess.writeToParcel(parcel, flags)
            peeAccident.writeToParcel(parcel, flags)
            pooSuccess.writeToParcel(parcel, flags)
            pooAccident.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<RendatiaTypeSelection> {
            override fun createFromParcel(parcel: Parcel): RendatiaTypeSelection {
                return RendatiaTypeSelection(
                    id = parcel.readString()!!,
                    type = ComponentType.valueOf(parcel.readString()!!),
                    peeSuccess = CalendarTypeData.CREATOR.createFromParcel(parcel),
                    peeAccident = CalendarTypeData.CREATOR.createFromParcel(parcel),
                    pooSuccess = CalendarTypeData.CREATOR.createFromParcel(parcel),
                    pooAccident = CalendarTypeData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RendatiaTypeSelection?> = arrayOfNulls(size)
        }
    }

    /**
     * The attachment list is parcelled as a count followed by each element.
     */
    data class Attachment(
        val id: String,
        val type: ComponentType,
        val attachments: List<AttachmentInfo>
    ) : LayoutComponent() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type.name)
            // The size is written first because readParcelable gives no end-of-list marker, so the
            // reader needs to know how many elements to read.
            parcel.writeInt(attachments.size)
            // writeParcelable records each element's class name before its data. That lets
            // readParcelable rebuild the element with the class loader it is given.
            attachments.forEach { parcel.writeParcelable(it, flags) }
        }

        companion object CREATOR : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                val id = parcel.readString()!!
                val type = ComponentType.valueOf(parcel.readString()!!)
                // The count from the parcel sets how many times the loop reads, and it also sets
                // the initial capacity of the list.
                val size = parcel.readInt()
                val attachments = ArrayList<AttachmentInfo?>(size)
                // Every read entry is kept as it is, null ones included.
                repeat(size) {
                    // The class loader of Attachment is used to resolve the recorded class name of
                    // each AttachmentInfo element.
                    attachments.add(parcel.readParcelable(Attachment::class.java.classLoader))
                }
                // The cast is unchecked and does not copy, so items is the same ArrayList that was
                // just filled, viewed as List<AttachmentInfo>.
                @Suppress("UNCHECKED_CAST")
                val items = attachments as List<AttachmentInfo>
                return Attachment(id, type, items)
            }

            /**
             * Returns an array of nulls of the given size, for Parcel's array reads.
             */
            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }
}
