/*
 * Holds three typed values, compared and destructured by position.
 */
package app.dogo.com.dogo_android.util.helpers

data class NTuple3<T1, T2, T3>(val t1: T1, val t2: T2, val t3: T3)
