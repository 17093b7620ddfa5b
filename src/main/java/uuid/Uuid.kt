package uuid

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Externalizable needs a public no-argument constructor, which this class has; both halves start
 * at zero until readExternal fills them.
 */
class Uuid : Externalizable {
    var mostSigBits: Long = 0
    var leastSigBits: Long = 0

    // Swaps the deserialized holder for the value it stands for; all-zero bits map to the shared ZERO.
    private fun readResolve(): Any {
        return if (mostSigBits == 0L && leastSigBits == 0L) CollapsibleHeightSupplier.ZERO else CollapsibleHeightSupplier(
            mostSigBits,
            leastSigBits
        )
    }

    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        // Reads in the same order writeExternal writes: most significant half first, then least.
        mostSigBits = input.readLong()
        leastSigBits = input.readLong()
    }

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSigBits)
        output.writeLong(leastSigBits)
    }
}
