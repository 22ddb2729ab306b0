/*
 * Distinct EventParam type built with "affiliate_source", usable as an event slot type.
 */
package app.dogo.shared.models.event

class AffiliateSourceParam : EventParam("affiliate_source")
