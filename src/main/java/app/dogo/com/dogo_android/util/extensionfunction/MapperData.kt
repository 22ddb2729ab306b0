/*
 * Pairs a mediator's current value with a newly completed source value.
 */
package app.dogo.com.dogo_android.util.extensionfunction

data class MapperData<R,T>(
    val currentValue: R,
    val newValue: T,
)
