package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

/**
 * Resolves the key of the item at the given index.
 */
@PublishedApi
internal class ItemKeyLookup<T : Any>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException; otherwise the caller's key function
     * decides the key.
     */
    fun keyFor(index: Int): Any {
        return key(items[index])
    }

    override fun invoke(p1: Int): Any {
        return keyFor(p1)
    }
}
