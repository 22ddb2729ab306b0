/*
 * Holds one value tagged with an owner id and the time it was stored, and returns it only to that
 * owner while it is fresh. A lifetime of -1 never expires; otherwise a value stored at 1000 with
 * lifetime 500 is returned for timestamps up to 1499. Subclasses change freshness by passing their
 * own lifetime to isValid, and getIfOwner skips the time check.
 */
package app.dogo.com.dogo_android.util

open class TimedCache<T>(private val defaultCacheLifetimeMillis: Long) {
    companion object

    private var data: T? = null
    private var timestamp : Long = 0
    private var ownerId: String = ""


    protected fun getTimestamp(): Long = timestamp

    protected fun getValue(): T? = data

    open fun getIfValid(
        ownerId: String,
        currentTimestamp: Long,
    ): T? {
        return if(isValid(ownerId, currentTimestamp, defaultCacheLifetimeMillis)) this.data else null
    }

    protected open fun isValid(ownerId: String, currentTimestamp: Long, cacheLifetimeInMillis: Long): Boolean {
        return this.ownerId == ownerId && (cacheLifetimeInMillis == (-1).toLong() || (currentTimestamp < timestamp + cacheLifetimeInMillis))
    }

    fun getIfOwner(ownerId: String): T?{
        return if(this.ownerId == ownerId) data else null
    }

    fun clear(){
        ownerId = ""
        timestamp = 0
        data = null
    }

    fun set(ownerId: String, currentTimestamp: Long, data: T){
        this.data = data
        this.ownerId = ownerId
        this.timestamp = currentTimestamp
    }


}
