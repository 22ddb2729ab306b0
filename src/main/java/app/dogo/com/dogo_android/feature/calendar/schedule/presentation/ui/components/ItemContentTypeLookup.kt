/*
 * Maps an index to contentType(items[index]). Implementing (Int) -> Any? lets an instance be
 * passed wherever an index lookup function is expected.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

@PublishedApi
internal class ItemContentTypeLookup<T : Any>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    fun contentTypeFor(index: Int): Any? {
        return contentType(items[index])
    }

    override fun invoke(p1: Int): Any? {
        return contentTypeFor(p1)
    }
}
