/*
 * Holds fixed ids made with b_2.c and checks a class for one id. isRepeatable passes a
 * RepeatableAnnotationFinder to klass.b; the finder sets a shared BooleanRef when a callback
 * brings H_2.a.a(), and the flag is read after klass.b returns.
 */
package jvm.annotations

import Gd.x_2
import Nd.b_2
import pd.h0_2
import xd.H_2
import xd.I_2
import kotlin.jvm.internal.Ref.BooleanRef

object RepeatableAnnotations {
    val repeatableAnnotations: Set<b_2> = listOf(
        I_2.a,
        I_2.l,
        I_2.m,
        I_2.d,
        I_2.f,
        I_2.i
    ).mapTo(mutableSetOf()) { b_2.c(it) }

    val repeatableAnnotation: b_2 = b_2.c(I_2.j)

    // Scans the class annotations for the one given by H_2.
    fun isRepeatable(klass: x_2): Boolean {
        val found = BooleanRef()
        klass.b(RepeatableAnnotationFinder(found), null)
        return found.element
    }

    class RepeatableAnnotationFinder internal constructor(
        private val found: BooleanRef
    ) : x_2.c_2 {

        override fun a() = Unit

        override fun b(
            classId: b_2,
            source: h0_2,
        ): x_2.a_2? {
            // Any number of matches leaves the flag true, since nothing here ever resets it.
            if (classId == H_2.a.a()) {
                found.element = true
            }
            return null
        }
    }
}
