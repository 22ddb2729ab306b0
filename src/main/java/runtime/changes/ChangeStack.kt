/*
 * Records change operations with their int and object arguments in three parallel growable arrays,
 * then replays them. Each pushed operation reserves its argument slots at the end of ints and
 * objects, and callers fill that slice through ChangeValues, which finds it from the last
 * operation. drain walks the operations with a ChangeCursor and then clears the stack, and
 * moveLastTo hands the newest operation and its arguments to another stack.
 */
package runtime.changes

import androidx.compose.runtime.R0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.e1_2

class ChangeStack : ChangeBase() {

    /**
     * The three counts mark how much of ops, ints and objects is in use, and each operation's
     * arguments sit just below the counts as they stood after its push.
     */
    internal var opCount = 0
    internal var intCount = 0
    internal var objectCount = 0
    private var pendingMask = 0

    var ops = arrayOfNulls<ChangeOperation>(16)
    var ints = IntArray(16)
    var objects = arrayOfNulls<Any>(16)

    /**
     * Reads operations in push order; intIndex and objectIndex point at the start of the current
     * operation's slice, so parameter is an offset within it.
     */
    inner class ChangeCursor : ChangeReader {

        private var opIndex = 0
        private var intIndex = 0
        private var objectIndex = 0

        fun currentOp() = ops[opIndex]!!

        override fun <T> getObject(parameter: Int): T =
            objects[objectIndex + parameter] as T

        override fun getInt(parameter: Int): Int =
            ints[intIndex + parameter]

        // Moves past the current operation by adding its argument counts to the offsets, and
        // returns false when no operation remains, which ends the loop in drain.
        fun advance(): Boolean {
            if (opIndex >= opCount) return false
            currentOp().run {
                intIndex += intArgCount()
                objectIndex += objectArgCount()
            }
            opIndex++
            return opIndex < opCount
        }
    }

    object ChangeValues {

        @JvmStatic
        fun identity(stack: ChangeStack): ChangeStack = stack

        @JvmStatic
        fun <T> setObject(
            stack: ChangeStack,
            parameter: Int,
            value: T
        ) {
            // The last operation's slice starts at objectCount minus its objectArgCount: with
            // objectCount 5 and 2 object arguments it starts at 3, so parameter 1 writes index 4.
            // At least one operation must have been pushed.
            stack.objects[stack.objectCount - stack.ops[stack.opCount - 1]!!.objectArgCount() + parameter] = value
        }

        @JvmStatic
        fun <T, U> setTwoObjects(
            stack: ChangeStack,
            parameter1: Int,
            value1: T,
            parameter2: Int,
            value2: U
        ) {
            val index = stack.objectCount - stack.ops[stack.opCount - 1]!!.objectArgCount()
            stack.objects[index + parameter1] = value1
            stack.objects[index + parameter2] = value2
        }

        @JvmStatic
        fun <T, U, V> setThreeObjects(
            stack: ChangeStack,
            parameter1: Int,
            value1: T,
            parameter2: Int,
            value2: U,
            parameter3: Int,
            value3: V
        ) {
            val index = stack.objectCount - stack.ops[stack.opCount - 1]!!.objectArgCount()
            stack.objects[index + parameter1] = value1
            stack.objects[index + parameter2] = value2
            stack.objects[index + parameter3] = value3
        }

        @JvmStatic
        fun <T, U, V, W> setFourObjects(
            stack: ChangeStack,
            parameter1: Int,
            value1: T,
            parameter2: Int,
            value2: U,
            parameter3: Int,
            value3: V,
            parameter4: Int,
            value4: W
        ) {
            val index = stack.objectCount - stack.ops[stack.opCount - 1]!!.objectArgCount()
            stack.objects[index + parameter1] = value1
            stack.objects[index + parameter2] = value2
            stack.objects[index + parameter3] = value3
            stack.objects[index + parameter4] = value4
        }
    }

    /**
     * Adds up to 1024 slots to the current size but never returns less than requiredSize: 16
     * needing 20 gives 32, and 2048 gives 3072.
     */
    private fun growSize(currentSize: Int, requiredSize: Int): Int {
        val growth = currentSize.coerceAtMost(1024)
        return (currentSize + growth).coerceAtLeast(requiredSize)
    }

    private fun growInts(currentSize: Int, requiredSize: Int) {
        val newSize = growSize(currentSize, requiredSize)
        val newArray = IntArray(newSize)
        ints.copyInto(newArray, 0, 0, currentSize)
        ints = newArray
    }

    private fun growObjects(currentSize: Int, requiredSize: Int) {
        val newSize = growSize(currentSize, requiredSize)
        val newArray = arrayOfNulls<Any?>(
            size = newSize
        )
        System.arraycopy(objects, 0, newArray, 0, currentSize)
        objects = newArray
    }

    private fun growOps() {
        val growth = opCount.coerceAtMost(1024)
        val newSize = opCount + growth
        val newArray = arrayOfNulls<ChangeOperation?>(
            size = newSize
        )
        System.arraycopy(ops, 0, newArray, 0, opCount)
        ops = newArray
    }

    fun clear() {
        opCount = 0
        intCount = 0
        // Object slots are nulled so cleared arguments keep no references, while ints are simply
        // overwritten by later pushes.
        objects.fill(
            element = null,
            fromIndex = 0,
            toIndex = objectCount
        )
        objectCount = 0
    }

    fun executeIfMarked(operation: ChangeOperation) {
        // The right side has the low intArgCount bits set: 3 ints give -1 ushr 29 = 7, and 0 ints
        // give 0.
        if (pendingMask == (if (operation.intArgCount() == 0) 0 else -1).ushr(32 - operation.intArgCount())) {
            operation.objectArgCount()
        }
    }

    /**
     * Executes all recorded operations in order, then clears the stack.
     */
    fun drain(
        applier: d_2<*>,
        slots: e1_2,
        rememberManager: R0_2
    ) {
        // Needed because the do-while reads ops[0] before any bounds check.
        if (isNotEmpty()) {
            with(ChangeCursor()) {
                do {
                    currentOp().execute(this, applier, slots, rememberManager)
                } while (advance())
            }
        }
        clear()
    }


    fun size() = opCount

    fun isEmpty() = this.size() == 0

    fun isNotEmpty() = this.size() != 0

    fun moveLastTo(other: ChangeStack) {
        val op = ops[--opCount]!!
        ops[opCount] = null
        // Pushing first grows the other stack's arrays and raises its counts, so the reserved
        // slice ends at its new counts and the copies below land there.
        other.push(op)

        System.arraycopy(
            objects,
            objectCount - op.objectArgCount(),
            other.objects, other.objectCount - op.objectArgCount(),
            objectCount - (objectCount - op.objectArgCount())
        )

        // The counts are lowered only after both copies, since their offsets use this stack's old
        // counts.
        objects.fill(null, objectCount - op.objectArgCount(), objectCount)

        ints.copyInto(other.ints, other.intCount - op.intArgCount(), intCount - op.intArgCount(), intCount)

        objectCount -= op.objectArgCount()
        intCount -= op.intArgCount()
    }

    fun add(operation: ChangeOperation) {
        push(operation)
    }

    fun push(operation: ChangeOperation) {
        // Each array is grown before storing, so the new operation's arguments fit at the end for
        // the caller to fill through ChangeValues.
        if (opCount == ops.size) growOps()
        if (intCount + operation.intArgCount() > ints.size) growInts(
            ints.size,
            intCount + operation.intArgCount()
        )
        if (objectCount + operation.objectArgCount() > objects.size) growObjects(
            objects.size,
            objectCount + operation.objectArgCount()
        )
        ops[opCount] = operation
        opCount++
        intCount += operation.intArgCount()
        objectCount += operation.objectArgCount()
    }

    @Oc.e_2
    override fun toString(): String {
        return super.toString()
    }
}
