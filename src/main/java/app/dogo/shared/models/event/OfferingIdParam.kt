/*
 * Key named "offering_id"; separate instances count as separate map keys.
 */
package app.dogo.shared.models.event

class OfferingIdParam : EventParam("offering_id")
