/*
 * Holds a type parameter and two projections. areBoundsEqual passes both projections, in before
 * out, to e_2.a.b.
 */
package typebounds

import types.nonnull.U_2
import kotlin.reflect.jvm.internal.impl.types.checker.e_2
import pd.m0_2

internal class TypeParameterProjection(
    val typeParameter: m0_2,
    val inProjection: U_2,
    val outProjection: U_2
) {
    fun areBoundsEqual(): Boolean {
        return e_2.a.b(inProjection, outProjection)
    }
}
