/*
 * Column names for event records and, in the nested object, for their parameter rows, which share
 * events_id.
 */
package columns

object EventsColumns
{
    val columnNames: Array<String>
        get() = arrayOf("events_id", "deviceId", "externalUserId")

    object EventParamsColumns
    {
        val columnNames: Array<String>
            get() = arrayOf("events_id", "row_id", "eventTypeKey", "occurred", "params")
    }
}
