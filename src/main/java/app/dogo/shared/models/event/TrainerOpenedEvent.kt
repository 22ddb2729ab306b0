/*
 * Declares an EventParam subclass whose constructor argument is "trainer_name".
 */
package app.dogo.shared.models.event

class TrainerOpenedEvent : EventParam("trainer_name")
