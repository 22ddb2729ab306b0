package com.pelveno.core.internal.log

/**
 * Per-thread flag that keeps remote logging from re-entering itself on the same thread.
 */
internal object ReentrancyGuard {

    private val reentrantFlag = ThreadLocal<Boolean>()

    fun <T> runGuarded(block: () -> T): T {
        val previous = reentrantFlag.get()
        reentrantFlag.set(true)
        try {
            return block()
        } finally {
            // Restoring the previous value keeps an outer guarded scope marked after a nested one
            // ends.
            reentrantFlag.set(previous)
        }
    }

    /**
     * Runs [block] only if we are not already inside a remote-logging scope on this thread;
     * otherwise returns without doing anything.
     *
     * @param block The remote-logging work to execute exactly once per thread scope.
     */
    fun runUnlessNested(block: () -> Unit) {
        // An unset flag reads as null, so a thread that was never guarded runs the block.
        if (reentrantFlag.get() == true) {
            return
        }
        runGuarded(block)
    }
}
