/*
 * Function object that ignores its argument and returns null for every item.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

@PublishedApi
internal object NullContentTypeFunction : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        return null
    }
}
