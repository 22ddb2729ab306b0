/*
 * Lets code in the log package name logevent.LogRetenoEvent directly.
 */
package log

typealias LogRetenoEvent = logevent.LogRetenoEvent
