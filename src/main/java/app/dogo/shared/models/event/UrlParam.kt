/*
 * Key named "url"; its value is stored as Any? without any check.
 */
package app.dogo.shared.models.event

class UrlParam : EventParam("url")
