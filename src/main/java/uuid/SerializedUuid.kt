/*
 * Stands in for a Uuid during Java serialization: writeExternal stores the two 64-bit halves, most
 * significant first, and readExternal reads them back in that order.
 */
package uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

internal class SerializedUuid(
    private var mostSignificantBits: Long,
    private var leastSignificantBits: Long,
) : Externalizable {
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    /**
     * Serialization calls this after readExternal, so readers get a Uuid rather than this holder.
     */
    private fun readResolve(): Any = Uuid.fromLongs(mostSignificantBits, leastSignificantBits)

    // Externalizable needs a public no-argument constructor
    constructor() : this(0L, 0L)

    private companion object {
        private const val serialVersionUID = 0L
    }
}
