/*
 * Gives the model action payload two local names that refer to one type.
 */
package interaction

typealias ActionPayload = model.ActionPayload

typealias InteractionAction = model.ActionPayload
