/*
 * Distinct EventParam type built with "ad_unit_name", usable as an event slot type.
 */
package app.dogo.shared.models.event

class AdUnitNameParam : EventParam("ad_unit_name")
