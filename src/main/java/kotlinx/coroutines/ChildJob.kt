package kotlinx.coroutines

/**
 * A child of a [ParentJob] must implement this interface.
 */
@InternalCoroutinesApi
public interface ChildJob : Job {
    /**
     * Called by the parent when it is cancelled, which passes itself as the argument.
     */
    public fun parentCancelled(parentJob: ParentJob)
}
