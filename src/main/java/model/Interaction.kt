/*
 * Lets model-package callers name the core domain interaction as Interaction.
 */
package model

typealias Interaction = com.pelveno.core.domain.model.interaction.Interaction
