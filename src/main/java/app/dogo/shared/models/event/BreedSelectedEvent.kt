/*
 * Declares an EventParam subclass whose constructor argument is "breed_id".
 */
package app.dogo.shared.models.event

class BreedSelectedEvent : EventParam("breed_id")
