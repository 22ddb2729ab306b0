/*
 * Lets model-package callers name the core domain interaction status as InteractionStatus.
 */
package model

typealias InteractionStatus = com.pelveno.core.domain.model.interaction.InteractionStatus
