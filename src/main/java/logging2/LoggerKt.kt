package logging2

import Kf.c_2
import Kf.e_2

/**
 * Returns the logger registered under the given [name].
 */
fun createLogger(name: String): c_2 = e_2.l(name)
