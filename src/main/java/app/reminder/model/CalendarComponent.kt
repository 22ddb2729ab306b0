/*
 * Defines the fixed set of calendar component kinds and how each one is flattened into an Android
 * Parcel and rebuilt from it. Each subclass is a data class that writes its id first, then its
 * type's enum name, then its own fields, and its CREATOR reads the same values back in exactly
 * that order. The write and read sides of a subclass must therefore be changed together. Optional
 * Long fields carry an int presence flag before the value, enums travel by constant name, and
 * durations travel as whole nanoseconds. The Parcel holds no field names, so a mismatch in order
 * or count shifts every later read rather than failing at the field that changed.
 */
package app.reminder.model

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.responses.AttachmentInfo
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Sealed, so a when over a CalendarComponent can cover every subclass without an else branch; each
 * subclass supplies its own Parcelable members and CREATOR companion.
 */
sealed class CalendarComponent: Parcelable {

    /**
     * title is the one nullable string in this class; writeString accepts null and readString
     * returns it, so a null title survives the round trip unchanged.
     */
    data class TitleComponent (
        val id: String,
        val type: ComponentType,
        val title: String?,
        val defaultTitle: String
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            // The type is stored by enum constant name, not by ordinal or value, so renaming a
            // ComponentType constant makes earlier parcels fail in enumValueOf with
            // IllegalArgumentException, while reordering constants does not matter; every subclass
            // below follows this rule.
            dest.writeString(type.name)
            dest.writeString(title)
            dest.writeString(defaultTitle)
        }

        /**
         * Returning 0 declares that this component's parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * The custom toString drops the Component suffix, e.g. TitleComponent prints as
         * Title(...); equals, hashCode and copy are still generated from all four constructor
         * fields.
         */
        override fun toString(): String =
            "Title(id=$id, type=$type, title=$title, defaultTitle=$defaultTitle)"

        companion object CREATOR : Parcelable.Creator<TitleComponent> {
            /**
             * Reads in write order: id, type name, title, defaultTitle. The !! on id and
             * defaultTitle throws NullPointerException if a null string sits at that position.
             */
            override fun createFromParcel(parcel: Parcel): TitleComponent =
                TitleComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString()!!
                )
            /**
             * Required by Parcelable.Creator for typed arrays; every slot starts as null.
             */
            override fun newArray(size: Int): Array<TitleComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * Both id and type default to TIME_COMPONENT, so TimeComponent() with no arguments has id
     * equal to ComponentType.TIME_COMPONENT.value and timeMs null.
     */
    data class TimeComponent(
        val id: String = ComponentType.TIME_COMPONENT.value,
        val type: ComponentType = ComponentType.TIME_COMPONENT,
        val timeMs: Long? = null
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            // A nullable Long is written as an int flag, then the value: timeMs = 1000 writes 1
            // and then 1000L, while null writes only 0 and no long. The reader relies on this
            // exact two-step shape.
            timeMs?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: run { dest.writeInt(0) }
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "Time(id=$id, type=$type, timeMs=$timeMs)"

        companion object CREATOR : Parcelable.Creator<TimeComponent> {
            override fun createFromParcel(parcel: Parcel): TimeComponent =
                TimeComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            override fun newArray(size: Int): Array<TimeComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * No check ties endTimeMs to startTimeMs; either may be null on its own, and each gets its own
     * flag in the parcel.
     */
    data class DateTimeRangeComponent(
        val id: String = ComponentType.DATE_TIME_RANGE_COMPONENT.value,
        val type: ComponentType = ComponentType.DATE_TIME_RANGE_COMPONENT,
        val startTimeMs: Long? = null,
        val endTimeMs: Long? = null
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            startTimeMs?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: run { dest.writeInt(0) }
            // Second flag-and-value pair: start 5000 with a null end is written as 1, 5000L, 0.
            endTimeMs?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: run { dest.writeInt(0) }
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "DateTimeRange(id=$id, type=$type, startTimeMs=$startTimeMs, endTimeMs=$endTimeMs)"

        companion object CREATOR : Parcelable.Creator<DateTimeRangeComponent> {
            override fun createFromParcel(parcel: Parcel): DateTimeRangeComponent =
                DateTimeRangeComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            override fun newArray(size: Int): Array<DateTimeRangeComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * Its parcel layout (id, type name, flag, optional long) is the same as TimeComponent's, so
     * only the CREATOR used decides which class a given parcel becomes.
     */
    data class DateTimeSingleComponent(
        val id: String = ComponentType.DATE_TIME_SINGLE_COMPONENT.value,
        val type: ComponentType = ComponentType.DATE_TIME_SINGLE_COMPONENT,
        val startTimeMs: Long? = null
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            startTimeMs?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: run { dest.writeInt(0) }
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "DateTimeSingle(id=$id, type=$type, startTimeMs=$startTimeMs)"

        companion object CREATOR : Parcelable.Creator<DateTimeSingleComponent> {
            override fun createFromParcel(parcel: Parcel): DateTimeSingleComponent =
                DateTimeSingleComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            override fun newArray(size: Int): Array<DateTimeSingleComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * repeatInterval also travels by constant name, so the same renaming rule applies to
     * RepeatInterval constants.
     */
    data class RepeatIntervalComponent(
        val id: String,
        val type: ComponentType,
        val repeatInterval: RepeatInterval
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            dest.writeString(repeatInterval.name)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "RepeatInterval(id=$id, type=$type, repeatInterval=$repeatInterval)"

        companion object CREATOR : Parcelable.Creator<RepeatIntervalComponent> {
            override fun createFromParcel(parcel: Parcel): RepeatIntervalComponent =
                RepeatIntervalComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    enumValueOf(parcel.readString()!!)
                )
            override fun newArray(size: Int): Array<RepeatIntervalComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * note is non-null on both sides; an empty string is written and read like any other, but a
     * null read trips the !! in createFromParcel.
     */
    data class NoteComponent(
        val id: String,
        val type: ComponentType,
        val note: String
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            dest.writeString(note)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "Note(id=$id, type=$type, note=$note)"

        companion object CREATOR : Parcelable.Creator<NoteComponent> {
            override fun createFromParcel(parcel: Parcel): NoteComponent =
                NoteComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            override fun newArray(size: Int): Array<NoteComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * iconUrl and backgroundColorHex are stored exactly as given; nothing here checks their
     * format.
     */
    data class IconComponent(
        val id: String,
        val type: ComponentType,
        val iconUrl: String,
        val backgroundColorHex: String
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            dest.writeString(iconUrl)
            dest.writeString(backgroundColorHex)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "Icon(id=$id, type=$type, iconUrl=$iconUrl, backgroundColorHex=$backgroundColorHex)"

        companion object CREATOR : Parcelable.Creator<IconComponent> {
            override fun createFromParcel(parcel: Parcel): IconComponent =
                IconComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            override fun newArray(size: Int): Array<IconComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * attachments is parceled as a count followed by one writeParcelable per item, which also
     * stores each item's class name.
     */
    data class AttachmentComponent(
        val id: String,
        val type: ComponentType,
        val attachments: List<AttachmentInfo>
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            // The count tells the reader how many items follow: a list of 3 writes 3 and then
            // three parcelables, while an empty list writes only 0.
            dest.writeInt(attachments.size)
            attachments.forEach { dest.writeParcelable(it, flags) }
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "Attachment(id=$id, type=$type, attachments=$attachments)"

        companion object CREATOR : Parcelable.Creator<AttachmentComponent> {
            override fun createFromParcel(parcel: Parcel): AttachmentComponent {
                val id = parcel.readString()!!
                val type = enumValueOf<ComponentType>(parcel.readString()!!)
                val attachmentsListSize = parcel.readInt()
                // Pre-sized to the read count; with a count of 0 the loop never runs and the
                // component gets an empty list.
                val attachmentsList = ArrayList<AttachmentInfo?>(attachmentsListSize)
                for (i in 0 until attachmentsListSize) {
                    // The class loader of AttachmentComponent is used to resolve the class name
                    // that writeParcelable stored ahead of each item.
                    attachmentsList.add(
                        parcel.readParcelable<AttachmentInfo>(AttachmentComponent::class.java.classLoader)
                    )
                }
                // readParcelable returns a nullable type, so items are collected as
                // AttachmentInfo? and the list is then cast; the cast is unchecked at run time and
                // the same list object is passed on.
                @Suppress("UNCHECKED_CAST")
                return AttachmentComponent(
                    id,
                    type,
                    attachmentsList as List<AttachmentInfo>
                )
            }
            override fun newArray(size: Int): Array<AttachmentComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds exactly four CalendarTypeData values with no count or list; their parcel order is
     * fixed as peeSuccess, peeAccident, pooSuccess, pooAccident.
     */
    data class RendatiaTypeSelectionComponent(
        val id: String,
        val type: ComponentType,
        val peeSuccess: CalendarTypeData,
        val peeAccident: CalendarTypeData,
        val pooSuccess: CalendarTypeData,
        val pooAccident: CalendarTypeData
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            // Each nested value writes itself straight into dest through its own writeToParcel,
            // without the class name that writeParcelable would add, so the reader must call
            // CalendarTypeData.CREATOR directly.
            peeSuccess.writeToParcel(dest, flags)
            peeAccident.writeToParcel(dest, flags)
            pooSuccess.writeToParcel(dest, flags)
            pooAccident.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "RendatiaTypeSelection(id=$id, type=$type, peeSuccess=$peeSuccess, peeAccident=$peeAccident" +
                ", pooSuccess=$pooSuccess, pooAccident=$pooAccident)"

        companion object CREATOR : Parcelable.Creator<RendatiaTypeSelectionComponent> {
            override fun createFromParcel(parcel: Parcel): RendatiaTypeSelectionComponent =
                RendatiaTypeSelectionComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    CalendarTypeData.CREATOR.createFromParcel(parcel),
                    CalendarTypeData.CREATOR.createFromParcel(parcel),
                    CalendarTypeData.CREATOR.createFromParcel(parcel),
                    CalendarTypeData.CREATOR.createFromParcel(parcel),
                )
            override fun newArray(size: Int): Array<RendatiaTypeSelectionComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * Both defaults come from ComponentType.RENDATIA_REMINDER_COMPONENT, so a no-argument instance
     * has that constant's value as its id; only id and type name are parceled.
     */
    data class MelnoVioComponent(
        val id: String = ComponentType.RENDATIA_REMINDER_COMPONENT.value,
        val type: ComponentType = ComponentType.RENDATIA_REMINDER_COMPONENT,
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "MelnoVio(id=$id, type=$type)"

        companion object CREATOR : Parcelable.Creator<MelnoVioComponent> {
            override fun createFromParcel(parcel: Parcel): MelnoVioComponent =
                MelnoVioComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                )
            override fun newArray(size: Int): Array<MelnoVioComponent?> = arrayOfNulls(size)
        }
    }

    data class DurationComponent(
        val id: String,
        val type: ComponentType,
        val duration: Duration
    ): CalendarComponent() {
        /**
         * duration.inWholeNanoseconds turns 90 minutes into 5_400_000_000_000. A duration outside
         * the Long nanosecond range, including INFINITE, is coerced to Long.MAX_VALUE or
         * Long.MIN_VALUE, so it reads back as a finite duration of about 292 years.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            // Duration is parceled as a single long
            dest.writeLong(duration.inWholeNanoseconds)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "Duration(id=$id, type=$type, duration=$duration)"

        companion object CREATOR : Parcelable.Creator<DurationComponent> {
            /**
             * nanoseconds rebuilds the Duration from the stored count, e.g. 5_400_000_000_000
             * becomes 1h 30m; sub-nanosecond precision never exists in the parcel.
             */
            override fun createFromParcel(parcel: Parcel): DurationComponent =
                DurationComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readLong().nanoseconds
                )
            override fun newArray(size: Int): Array<DurationComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: id, type name, duration as whole nanoseconds, then distance as a double;
     * distanceKilometers is stored as given, with no unit conversion or range check.
     */
    data class DurationAndDistanceComponent(
        val id: String,
        val type: ComponentType,
        val duration: Duration,
        val distanceKilometers: Double
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            dest.writeLong(duration.inWholeNanoseconds)
            dest.writeDouble(distanceKilometers)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "DurationAndDistance(id=$id, type=$type, duration=$duration, distanceKilometers=$distanceKilometers)"

        companion object CREATOR : Parcelable.Creator<DurationAndDistanceComponent> {
            override fun createFromParcel(parcel: Parcel): DurationAndDistanceComponent =
                DurationAndDistanceComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readLong().nanoseconds,
                    parcel.readDouble()
                )
            override fun newArray(size: Int): Array<DurationAndDistanceComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * doseValue is written before the unit's constant name, so DoseUnit follows the same renaming
     * rule as ComponentType.
     */
    data class DoseComponent(
        val id: String,
        val type: ComponentType,
        val doseValue: Double,
        val doseUnit: DoseUnit
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            dest.writeDouble(doseValue)
            dest.writeString(doseUnit.name)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "Dose(id=$id, type=$type, doseValue=$doseValue, doseUnit=$doseUnit)"

        companion object CREATOR : Parcelable.Creator<DoseComponent> {
            override fun createFromParcel(parcel: Parcel): DoseComponent =
                DoseComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readDouble(),
                    enumValueOf(parcel.readString()!!)
                )
            override fun newArray(size: Int): Array<DoseComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * remindTimeType is a ReminderTime constant parceled by name, after the id and type header.
     */
    data class RemindTimeComponent(
        val id: String,
        val type: ComponentType,
        val remindTimeType: ReminderTime
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            dest.writeString(remindTimeType.name)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "RemindTime(id=$id, type=$type, remindTimeType=$remindTimeType)"

        companion object CREATOR : Parcelable.Creator<RemindTimeComponent> {
            override fun createFromParcel(parcel: Parcel): RemindTimeComponent =
                RemindTimeComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    enumValueOf(parcel.readString()!!)
                )
            override fun newArray(size: Int): Array<RemindTimeComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * A single double follows the header; negative values and NaN are written and read back as
     * given, since nothing here checks the weight.
     */
    data class WeightMetricsComponent(
        val id: String,
        val type: ComponentType,
        val weightKilograms: Double
    ): CalendarComponent() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
            dest.writeDouble(weightKilograms)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String =
            "WeightMetrics(id=$id, type=$type, weightKilograms=$weightKilograms)"

        companion object CREATOR : Parcelable.Creator<WeightMetricsComponent> {
            override fun createFromParcel(parcel: Parcel): WeightMetricsComponent =
                WeightMetricsComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readDouble()
                )
            override fun newArray(size: Int): Array<WeightMetricsComponent?> = arrayOfNulls(size)
        }
    }

    /**
     * With no arguments, DividerComponent() has id equal to ComponentType.DIVIDER_COMPONENT.value.
     */
    data class DividerComponent(
        val id: String = ComponentType.DIVIDER_COMPONENT.value,
        val type: ComponentType = ComponentType.DIVIDER_COMPONENT
    ): CalendarComponent() {
        /**
         * As with MelnoVioComponent, only the two header fields exist, so the defaults
         * round-trip unchanged.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(type.name)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String = "Divider(id=$id, type=$type)"

        companion object CREATOR : Parcelable.Creator<DividerComponent> {
            /**
             * A DividerComponent built with a non-default id keeps that id after the round trip,
             * since the id is read from the parcel rather than taken from the default.
             */
            override fun createFromParcel(parcel: Parcel): DividerComponent =
                DividerComponent(
                    parcel.readString()!!,
                    enumValueOf(parcel.readString()!!)
                )
            override fun newArray(size: Int): Array<DividerComponent?> = arrayOfNulls(size)
        }
    }

}
