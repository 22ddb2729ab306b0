/*
 * Column names for SDK log records, running from row id and device details to log level and error
 * message.
 */
package columns

object SdkLogColumns
{
    val columnNames: Array<String>
        get() = arrayOf("row_id", "timeStamp", "osType", "osVersion", "version", "device", "sdkVersion", "deviceId", "bundleId", "logLevel", "errorMessage")
}
