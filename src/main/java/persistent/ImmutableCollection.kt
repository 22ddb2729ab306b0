/*
 * Marker for read-only collections; it adds no members to Collection.
 */
package persistent

interface ImmutableCollection<out E> : Collection<E>
