/*
 * Gives eventbus.EventBus the second name bus.EventBus; both denote one type.
 */
package bus

typealias EventBus = eventbus.EventBus
