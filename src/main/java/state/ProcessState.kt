/*
 * Holds process flags in one shared singleton. Only isRunning can be read from outside. halt
 * clears both running and idle, while stop clears only running.
 */
package state

object ProcessState {
    private var processRunning = false
    private var processFinished = false
    private var processIdle = true

    fun stop() {
        processRunning = false
    }

    /**
     * Leaves the finished flag unchanged.
     */
    fun reset() {
        processIdle = true
        processRunning = false
    }

    fun markIdle() {
        processIdle = true
    }

    fun isRunning(): Boolean = processRunning

    fun halt() {
        processRunning = false
        processIdle = false
    }

    fun start() {
        processRunning = true
        processIdle = false
    }

    fun finish() {
        processFinished = true
        processRunning = false
    }
}
