/*
 * Contract for logging named events with string parameters, identifying a user and setting user
 * properties.
 */
package analytics

interface EventLogger {
    fun logEvent(name: String, params: Map<String, String>)
    fun identify(userId: String)
    fun setUserProperty(key: String, value: Any?)
}
