/*
 * Column names for interaction status records, including the status and its description.
 */
package columns

object InteractionStatusColumns
{
    val columnNames: Array<String>
        get() = arrayOf("row_id", "timeStamp", "interactionId", "time", "instanceId", "status", "statusDescription")
}
