package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

/**
 * Function that returns null for any input.
 */
internal object NullKeyProvider : (Any) -> Any? {
    /**
     * A null key makes the lazy list key each item by its position.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") unusedIndex: Any): Any? = null
}
