/*
 * Writes each collected DataEvent into the wrapped MutableStateFlow, so the flow's loading,
 * success and error events become its current state.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import state.DataEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class StateFlowCollector<T>(
    private val loadResult: MutableStateFlow<DataEvent<T>>,
) : FlowCollector<DataEvent<T>> {
    override suspend fun emit(value: DataEvent<T>) {
        loadResult.value = value
    }
}
