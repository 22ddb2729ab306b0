package kotlinx.coroutines

// Inactive state that holds only its list of nodes
private class EmptyNodeState(override val list: NodeList) : Incomplete {
    /**
     * Reported as not active even though nodes may already sit in the list.
     */
    override val isActive: Boolean get() = false
    override fun toString(): String = super.toString()
}
