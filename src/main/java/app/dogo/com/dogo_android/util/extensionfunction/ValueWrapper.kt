package app.dogo.com.dogo_android.util.extensionfunction

/**
 * A completed result's value, as the mappers of [mapTo] receive it.
 */
interface ValueWrapper<out T> {
    val value: T
}
