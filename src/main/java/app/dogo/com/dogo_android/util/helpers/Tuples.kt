package app.dogo.com.dogo_android.util.helpers

/*
 * The tuples under the names the callers use.
 */
typealias Tuple<T1, T2> = NTuple2<T1, T2>
typealias Tuple2<T1, T2> = NTuple2<T1, T2>
typealias Tuple3<T1, T2, T3> = NTuple3<T1, T2, T3>
typealias Tuple4<T1, T2, T3, T4> = NTuple4<T1, T2, T3, T4>
typealias Tuple5<T1, T2, T3, T4, T5> = NTuple5<T1, T2, T3, T4, T5>
