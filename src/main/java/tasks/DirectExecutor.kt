package tasks

import java.util.concurrent.Executor

/**
 * Executor that runs each command directly on the calling thread.
 */
internal object DirectExecutor : Executor {
    /**
     * Running inline means listeners run on whichever thread completes the task.
     */
    override fun execute(command: Runnable) = command.run()
}
