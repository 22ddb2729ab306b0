/*
 * Column names for a short interaction record: row id, timestamp, interaction id and status.
 */
package columns

object InteractionBriefColumns
{
    val columnNames: Array<String>
        get() = arrayOf("row_id", "timeStamp", "interactionId", "status")
}
