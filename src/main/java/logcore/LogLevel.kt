package logcore

/** The SDK's log level, under the name the log-event table reads. */
typealias LogLevel = logevent.LogLevel
