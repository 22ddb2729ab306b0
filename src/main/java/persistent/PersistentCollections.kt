/*
 * Factory functions return empty persistent map, list and set instances, each taken from a
 * separate backing implementation.
 */
package persistent

import D.d_2
import E.b_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.l_2

fun <K, V> emptyMap(): PersistentMap<K, V> {
    return d_2.d.a()
}

fun <E> emptyList(): PersistentList<E> {
    return l_2.b()
}

fun <E> emptySet(): PersistentSet<E> {
    return b_2.e.a()
}
