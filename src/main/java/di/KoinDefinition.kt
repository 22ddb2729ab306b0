package di

import lf.b_2
import nf.a_2

/**
 * Data class, so definitions with equal module and factory compare equal.
 */
data class KoinDefinition<R>(val module: a_2, val factory: b_2<R>)
