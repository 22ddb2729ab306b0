/*
 * Column names for recomVariant records and, in the nested object, their events, which share
 * recomVariantId.
 */
package columns

object RecomVariantColumns
{
    val columnNames: Array<String>
        get() = arrayOf("recomVariantId")

    object RecomVariantEventColumns
    {
        val columnNames: Array<String>
            get() = arrayOf("recomVariantId", "rowId", "productId", "occurred", "eventType")
    }
}
