/*
 * Distinct EventParam type built with "breed_id", usable as an event slot type.
 */
package app.dogo.shared.models.event

class BreedIdParam : EventParam("breed_id")
