/*
 * Column names for interaction action records. Each read of columnNames returns a fresh array.
 */
package columns

object InteractionActionColumns
{
    val columnNames: Array<String>
        get() = arrayOf("row_id", "timeStamp", "interactionId", "status", "time", "token", "action")
}
