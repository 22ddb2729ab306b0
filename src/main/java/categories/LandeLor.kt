/*
 * Plain holder of a category's event types, title and id.
 */
package categories

data class LandeLor(
    val types: List<EventType>,
    val title: String,
    val id: String
)
