/*
 * Marker collection type that both the immutable list and set interfaces extend.
 */
package app.immutable

interface ImmutableCollection<out E> : Collection<E>
