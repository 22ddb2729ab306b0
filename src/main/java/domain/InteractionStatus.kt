/*
 * Gives the core interaction status type a local name in this package.
 */
package domain

typealias InteractionStatus = com.pelveno.core.domain.model.interaction.InteractionStatus
