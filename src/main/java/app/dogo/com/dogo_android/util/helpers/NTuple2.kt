/*
 * Holds two typed values in read-only fields with data-class equality.
 */
package app.dogo.com.dogo_android.util.helpers

data class NTuple2<T1, T2>(val t1: T1, val t2: T2)
