/*
 * Tracker contract for identifying a user, setting nullable user properties and logging events
 * with string parameters.
 */
package analytics

interface EventTracker {
    fun identify(userId: String)
    fun setUserProperty(key: String, value: Any?)
    fun logEvent(name: String, params: Map<String, String>)
}
