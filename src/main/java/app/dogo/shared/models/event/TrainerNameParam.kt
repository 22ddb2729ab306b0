/*
 * Key named "trainer_name"; the type of its value is left to the caller.
 */
package app.dogo.shared.models.event

class TrainerNameParam : EventParam("trainer_name")
