package events

/** One name/value parameter of an [Event]. */
data class EventParameter(val name: String, val value: String?)
