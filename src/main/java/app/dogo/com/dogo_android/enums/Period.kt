package app.dogo.com.dogo_android.enums

enum class Period(val tag: String, val days: Int) {
    DAY("day", 1),
    WEEK("week", 7),
    /**
     * A month is a fixed 30 days, not a calendar month.
     */
    MONTH("month", 30);

    companion object {
        /**
         * Returns null for a null or unmatched tag.
         */
        fun findByTag(tag: String?): Period? = values().find { it.tag == tag }
    }
}
