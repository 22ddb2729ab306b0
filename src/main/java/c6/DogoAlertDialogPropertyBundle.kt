/*
 * Holds everything an alert dialog shows and parcels it by hand. The content is title, body,
 * image, close icon, buttons, a cancelable flag, a badge and an optional background drawable. The
 * nested sealed types Image, Text and Badge are written with writeParcelable. That call stores the
 * concrete class name, so readParcelable can find the right variant's CREATOR when reading.
 * ButtonField, IconField and ButtonType are written inline and read back by calling their CREATOR
 * directly. Every read must mirror its write field by field and in the same order, because the
 * parcel carries no field names.
 */
package c6

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DogoAlertDialogPropertyBundle(
    val title: Text?,
    val body: Text?,
    val image: Image?,
    val closeIcon: IconField?,
    val buttons: List<ButtonField>,
    val isCancelable: Boolean,
    val badge: Badge?,
    val decorativeBackgroundResId: Int?,
) : Parcelable {
    /**
     * Each variant writes its own fields and then sizeInt, and reads them back in the same order.
     * The outer bundle picks the variant from the class name that writeParcelable stored.
     */
    sealed class Image : Parcelable {
        abstract val sizeInt: Int

        data class Resource(
            val resourceId: Int,
            override val sizeInt: Int,
        ) : Image() {
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeInt(resourceId)
                parcel.writeInt(sizeInt)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Resource> {
                override fun createFromParcel(parcel: Parcel): Resource =
                    Resource(
                        parcel.readInt(),
                        parcel.readInt(),
                    )

                override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
            }
        }

        data class Url(
            val value: String,
            override val sizeInt: Int,
        ) : Image() {
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeString(value)
                parcel.writeInt(sizeInt)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Url> {
                /**
                 * The non-null assertion throws if the string read is null. The writer stores the
                 * non-null value, so a correctly written Url always reads back.
                 */
                override fun createFromParcel(parcel: Parcel): Url =
                    Url(
                        parcel.readString()!!,
                        parcel.readInt(),
                    )

                override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
            }
        }

        /**
         * The default of 80 applies only when this is built in code. A parcel always carries and
         * restores the sizeInt that was actually written.
         */
        data class ResourceInsideCircle(
            val resourceId: Int,
            override val sizeInt: Int = 80,
        ) : Image() {
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeInt(resourceId)
                parcel.writeInt(sizeInt)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<ResourceInsideCircle> {
                override fun createFromParcel(parcel: Parcel): ResourceInsideCircle =
                    ResourceInsideCircle(
                        parcel.readInt(),
                        parcel.readInt(),
                    )

                override fun newArray(size: Int): Array<ResourceInsideCircle?> = arrayOfNulls(size)
            }
        }
    }

    sealed class Text : Parcelable {
        data class Resource(
            @StringRes val resourceId: Int,
        ) : Text() {
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeInt(resourceId)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Resource> {
                override fun createFromParcel(parcel: Parcel): Resource =
                    Resource(
                        parcel.readInt(),
                    )

                override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
            }
        }

        data class Predefined(
            val value: String,
        ) : Text() {
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeString(value)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Predefined> {
                override fun createFromParcel(parcel: Parcel): Predefined =
                    Predefined(
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<Predefined?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The constant is stored by its name, so reordering the constants does not change how existing
     * parcels read.
     */
    enum class ButtonType : Parcelable {
        NEUTRAL,
        POSITIVE,
        ;

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ButtonType> {
            /**
             * valueOf throws IllegalArgumentException if the stored name matches no constant, for
             * example after a constant has been renamed.
             */
            override fun createFromParcel(parcel: Parcel): ButtonType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ButtonType?> = arrayOfNulls(size)
        }
    }

    sealed class Badge : Parcelable {
        data class TextOnly(
            @StringRes val textResId: Int,
        ) : Badge() {
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeInt(textResId)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<TextOnly> {
                override fun createFromParcel(parcel: Parcel): TextOnly = TextOnly(parcel.readInt())

                override fun newArray(size: Int): Array<TextOnly?> = arrayOfNulls(size)
            }
        }

        data class IconOnly(
            @DrawableRes val iconResId: Int,
        ) : Badge() {
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeInt(iconResId)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<IconOnly> {
                override fun createFromParcel(parcel: Parcel): IconOnly = IconOnly(parcel.readInt())

                override fun newArray(size: Int): Array<IconOnly?> = arrayOfNulls(size)
            }
        }

        /**
         * Both fields are ints and nothing marks which is which. Swapping the order on only one
         * side silently swaps text and icon instead of failing.
         */
        data class TextAndIcon(
            @StringRes val textResId: Int,
            @DrawableRes val iconResId: Int,
        ) : Badge() {
            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeInt(textResId)
                parcel.writeInt(iconResId)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<TextAndIcon> {
                override fun createFromParcel(parcel: Parcel): TextAndIcon = TextAndIcon(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<TextAndIcon?> = arrayOfNulls(size)
            }
        }
    }

    data class ButtonField(
        val id: String,
        val label: Text,
        val type: ButtonType,
    ) : Parcelable {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeString(id)
            // The label goes through writeParcelable because Text is sealed and the reader needs
            // the class name to pick Resource or Predefined. The type that follows is written
            // inline, with no class name.
            parcel.writeParcelable(label, flags)
            type.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ButtonField> {
            /**
             * Reads id, label and type in the order writeToParcel wrote them. The label assertion
             * assumes a non-null label was written, which its non-null field type ensures.
             */
            override fun createFromParcel(parcel: Parcel): ButtonField {
                return ButtonField(
                    parcel.readString()!!,
                    parcel.readParcelable(ButtonField::class.java.classLoader)!!,
                    ButtonType.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<ButtonField?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class IconField(
        @DrawableRes val resId: Int,
    ) : Parcelable {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeInt(resId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<IconField> {
            override fun createFromParcel(parcel: Parcel): IconField {
                return IconField(parcel.readInt())
            }

            override fun newArray(size: Int): Array<IconField?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Nullable sealed fields rely on writeParcelable, which also records null. closeIcon and
     * decorativeBackgroundResId have no such marker, so each gets its own 0/1 presence int before
     * its value.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(image, flags)
        // For example, closeIcon = IconField(7) writes 1 and then 7, while a null closeIcon writes
        // only 0. createFromParcel reads the flag first and reads the value only when the flag is
        // not 0.
        if (closeIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            closeIcon.writeToParcel(parcel, flags)
        }
        // The count comes first so the reader knows how many ButtonField records follow. For
        // example, two buttons write 2, then id, label and type for the first button, then the
        // same for the second.
        parcel.writeInt(buttons.size)
        for (button in buttons) {
            button.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as 1 or 0. Reading treats any non-zero value as true.
        parcel.writeInt(if (isCancelable) 1 else 0)
        parcel.writeParcelable(badge, flags)
        // decorativeBackgroundResId is a val, so the null check smart-casts it and writeInt
        // receives a plain Int.
        if (decorativeBackgroundResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(decorativeBackgroundResId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DogoAlertDialogPropertyBundle> {
        /**
         * The arguments run in constructor order, which matches the write order: three
         * parcelables, the close icon flag and value, the button count and buttons, the cancelable
         * int, the badge, then the background flag and value. Reading anything out of step shifts
         * every read after it.
         */
        override fun createFromParcel(parcel: Parcel): DogoAlertDialogPropertyBundle {
            return DogoAlertDialogPropertyBundle(
                parcel.readParcelable(DogoAlertDialogPropertyBundle::class.java.classLoader),
                parcel.readParcelable(DogoAlertDialogPropertyBundle::class.java.classLoader),
                parcel.readParcelable(DogoAlertDialogPropertyBundle::class.java.classLoader),
                if (parcel.readInt() == 0) null else IconField.createFromParcel(parcel),
                ArrayList<ButtonField>().apply {
                    // The count is read inside apply, right when the list argument is evaluated,
                    // so it is taken at its place in the sequence. A count of 0 gives an empty
                    // list.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(ButtonField.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readParcelable(DogoAlertDialogPropertyBundle::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Used by Parcelable arrays and holds no data itself. The size only decides how many null
         * slots the returned array has.
         */
        override fun newArray(size: Int): Array<DogoAlertDialogPropertyBundle?> {
            return arrayOfNulls(size)
        }
    }
}
