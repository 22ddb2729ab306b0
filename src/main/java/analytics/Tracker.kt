/*
 * An Editor chains identity changes until commit, while identify replaces the identity directly.
 */
package analytics

interface Tracker {
    interface Editor {
        fun setUserId(userId: String?): Editor

        fun applyActions(actions: Map<String, Map<String, Any>>): Editor

        fun commit()
    }

    fun getEditor(): Editor

    fun identify(identity: Identity)
}
