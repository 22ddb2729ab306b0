/*
 * Lets code in the logmodel package name logevent.LogRetenoEvent directly.
 */
package logmodel

typealias LogRetenoEvent = logevent.LogRetenoEvent
