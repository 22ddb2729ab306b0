/*
 * Distinct EventParam type built with "ad_format", usable as an event slot type.
 */
package app.dogo.shared.models.event

class AdFormatParam : EventParam("ad_format")
