/*
 * Top-level factory functions that obtain persistent map, list and set instances from
 * implementation accessors, typed only by the interfaces.
 */
package app.immutable

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.l_2

fun <K, V> persistentMapOf(): PersistentMap<K, V> =
    (C.d_2.d.a())

fun <E> persistentListOf(): PersistentList<E> =
    l_2.b()

fun <E> persistentSetOf(): PersistentSet<E> =
    (D.b_2.e.a())
