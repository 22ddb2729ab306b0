/*
 * Links a child job to its parent, pushing parent cancellation down and handing child failures up.
 */
package kotlinx.coroutines

private class ChildHandleImpl(
    @JvmField val childJob: ChildJob
) : JobNode(), ChildHandle {

    override val parent: Job get() = job

    override val onCancelling: Boolean get() = true

    override fun invoke(cause: Throwable?) {
        childJob.parentCancelled(job)
    }

    override fun childCancelled(cause: Throwable): Boolean = job.childCancelled(cause)
}
