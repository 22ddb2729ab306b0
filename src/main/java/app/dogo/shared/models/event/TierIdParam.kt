/*
 * Key named "tier_id"; separate instances count as separate map keys.
 */
package app.dogo.shared.models.event

class TierIdParam : EventParam("tier_id")
