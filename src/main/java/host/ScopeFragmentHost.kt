package host

/**
 * An activity that keeps a dependency scope for the fragments it hosts; a fragment asks for it
 * when it attaches.
 */
interface ScopeFragmentHost {
    fun scopeForFragment()
}
