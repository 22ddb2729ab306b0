package app.immutable

/**
 * Marker type combining Set with ImmutableCollection; it declares no members.
 */
interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
