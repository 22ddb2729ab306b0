/*
 * Holds one value that never expires, returned only to the owner id that stored it.
 */
package app.dogo.com.dogo_android.util

open class OwnedCache<T>: TimedCache<T>(-1){
    fun getOwned(ownerId: String): T?{
        return getIfValid(ownerId, 0)
    }


    fun setOwned(ownerId: String, data: T){
        super.set(ownerId, 0, data)
    }

}
