package app.dogo.com.dogo_android.enums

/**
 * A dog's gender; [tag] is the value stored for the dog. The picker lists the entries in order.
 */
enum class Gender(val tag: String) {
    MALE("male"),
    FEMALE("female"),
    OTHER("other"),
    UNKNOWN("unknown");

    companion object {
        /**
         * The entry at the picker's [index]; an index outside the list is UNKNOWN.
         */
        fun fromIndex(index: Int?): Gender = entries.getOrNull(index ?: -1) ?: UNKNOWN

        fun fromTag(tag: String?): Gender = entries.firstOrNull { it.tag == tag } ?: UNKNOWN
    }
}
