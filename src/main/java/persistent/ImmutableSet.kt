/*
 * Marker for read-only sets; it adds no members to Set.
 */
package persistent

interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
