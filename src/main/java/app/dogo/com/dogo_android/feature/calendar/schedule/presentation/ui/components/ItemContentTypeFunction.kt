package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import app.dogo.externalmodel.model.responses.FilterItem

/**
 * Content type function that returns content type for an item at index.
 */
internal class ItemContentTypeFunction(
    private val contentType: (FilterItem) -> Any?,
    private val items: List<FilterItem>
) : (Int) -> Any? {
    /**
     * Throws if index falls outside items; the two lists must stay aligned.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
