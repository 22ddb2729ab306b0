/*
 * Gives the core interaction type a local name in this package.
 */
package interaction

typealias Interaction = com.pelveno.core.domain.model.interaction.Interaction
