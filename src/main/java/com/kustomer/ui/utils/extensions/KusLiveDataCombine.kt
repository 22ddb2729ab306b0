/*
 * Merges two to five LiveData sources into one LiveData that holds a combiner's result. Each typed
 * combine overload packs its sources into a list and hands them to combineAll. combineAll
 * registers one MediatorLiveData source per input, recomputes over the latest values on every
 * change, and casts them back by position.
 */
package com.kustomer.ui.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Combines several LiveData sources: once every source holds a value, each change of any source
 * emits the combiner's result over the latest values.
 */
private fun <R> combineAll(sources: List<LiveData<*>>, combiner: (List<Any?>) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        // Every source is read afresh, so the result always pairs the newest values. While any
        // source is unset or holds null, nothing is emitted.
        val update = {
            val values = sources.map { it.value }
            if (values.all { it != null }) value = combiner(values)
        }
        sources.forEach { source -> addSource(source) { update() } }
    }

/**
 * The order of the list fixes the index each value is cast from: a is 0, b is 1.
 */
@Suppress("UNCHECKED_CAST")
internal fun <A, B, R> combine(a: LiveData<A>, b: LiveData<B>, combiner: (A, B) -> R): LiveData<R> =
    combineAll(listOf(a, b)) { v -> combiner(v[0] as A, v[1] as B) }

@Suppress("UNCHECKED_CAST")
internal fun <A, B, C, R> combine(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    combiner: (A, B, C) -> R,
): LiveData<R> = combineAll(listOf(a, b, c)) { v -> combiner(v[0] as A, v[1] as B, v[2] as C) }

@Suppress("UNCHECKED_CAST")
internal fun <A, B, C, D, R> combine(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>,
    combiner: (A, B, C, D) -> R,
): LiveData<R> = combineAll(listOf(a, b, c, d)) { v -> combiner(v[0] as A, v[1] as B, v[2] as C, v[3] as D) }

@Suppress("UNCHECKED_CAST")
internal fun <A, B, C, D, E, R> combine(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>,
    e: LiveData<E>,
    combiner: (A, B, C, D, E) -> R,
): LiveData<R> = combineAll(listOf(a, b, c, d, e)) { v ->
    combiner(v[0] as A, v[1] as B, v[2] as C, v[3] as D, v[4] as E)
}
