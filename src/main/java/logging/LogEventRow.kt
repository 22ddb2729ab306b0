package logging

/** A stored SDK log line, under the name its callers import. */
typealias LogEventRow = PelvenoLogEventDb
