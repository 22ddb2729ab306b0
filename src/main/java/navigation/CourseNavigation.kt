package navigation

/**
 * Header and footer taps of the courses section in the library lists; screens that show no such
 * section keep the empty defaults.
 */
interface CourseNavigation {
    fun onHeaderClick() {}

    fun onFooterClick() {}
}
