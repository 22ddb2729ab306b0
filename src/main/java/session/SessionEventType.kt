package session

/** The groups of lifecycle events that the host app can switch on and off. */
enum class SessionEventType {
    APP_LIFECYCLE,
    FOREGROUND_LIFECYCLE,
    PUSH,
    SESSION_START,
    SESSION_END,
}
