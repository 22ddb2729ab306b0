/*
 * Holds the current Identity behind a fair read-write lock and notifies listeners when it changes.
 * getEditor hands out an editor seeded with a snapshot. The editor works on copies, and commit
 * passes a new Identity to identify, which swaps it in and then calls listeners outside every
 * lock.
 */
package analytics

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlin.concurrent.write

class TrackerImpl internal constructor(): Tracker {
    private val rwLock = ReentrantReadWriteLock(true)
    private var _identity: Identity = Identity()

    private val listenerLock = Any()
    private val listeners = linkedSetOf<(Identity) -> Unit>()

    override fun getEditor(): Tracker.Editor {
        // The editor is seeded only once, so its commit overwrites anything identified after
        // getEditor. If two editors share one snapshot, the one that commits last wins every
        // field.
        val currentIdentity = getIdentity()
        return EditorImpl(owner = this, identity = currentIdentity)
    }

    override fun identify(identity: Identity) {
        // Releases this thread's read holds while writing and restores them afterwards
        val oldIdentity = rwLock.write {
            val previous = _identity
            _identity = identity
            previous
        }

        // Uses data-class equality, so committing equal values notifies nobody.
        if (identity != oldIdentity) {
            // Listeners run on a copy taken under the lock, so a callback can change the set
            // without breaking iteration.
            val snapshot = synchronized(listenerLock) {
                listeners.toSet()
            }
            snapshot.forEach { listener ->
                listener(identity)
            }
        }
    }

    fun getIdentity(): Identity {
        return rwLock.readLock().withLock { _identity }
    }

    internal class EditorImpl(
        private val owner: TrackerImpl,
        identity: Identity
    ) : Tracker.Editor {
        private var userId: String? = identity.userId
        private var deviceId: String? = identity.deviceId
        private var userPropertiesBuilder: Map<String, Any> = identity.userProperties

        override fun setUserId(userId: String?): Tracker.Editor {
            this.userId = userId
            return this
        }

        override fun applyActions(actions: Map<String, Map<String, Any>>): Tracker.Editor {
            // Work on a copy so maps handed to committed identities stay unchanged
            val updated = userPropertiesBuilder.toMutableMap()
            // Operations apply in the map's iteration order. {"$set": {a: 1}, "$clearAll": {}}
            // ends empty, while the reverse order keeps a. Unknown operation keys are ignored.
            for ((operation, properties) in actions) {
                when (operation) {
                    "\$set" -> {
                        updated.putAll(properties)
                    }
                    "\$unset" -> {
                        properties.forEach { (key, _) -> updated.remove(key) }
                    }
                    "\$clearAll" -> {
                        updated.clear()
                    }
                }
            }
            userPropertiesBuilder = updated
            return this
        }

        override fun commit() {
            // deviceId always comes from the snapshot, because the editor has no way to change it.
            owner.identify(Identity(userId, deviceId, userPropertiesBuilder))
        }
    }
}
