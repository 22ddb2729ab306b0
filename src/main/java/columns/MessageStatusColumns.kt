/*
 * Column names for message status records: message id, device id, status and time.
 */
package columns

object MessageStatusColumns
{
    val columnNames: Array<String>
        get() = arrayOf("messageId", "deviceId", "status", "time")
}
