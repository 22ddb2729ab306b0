/*
 * Column names for stored URL records: row id, timestamp and the URL.
 */
package columns

object UrlColumns
{
    val columnNames: Array<String>
        get() = arrayOf("row_id", "timeStamp", "url")
}
