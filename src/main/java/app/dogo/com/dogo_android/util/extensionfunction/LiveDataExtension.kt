package app.dogo.com.dogo_android.util.extensionfunction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import resource.Resource

/**
 * onChange runs only while both sources hold non-null values, and re-runs with both latest values
 * when either changes.
 */
internal fun <S1, S2, R> MediatorLiveData<R>.combineSources(
    source1: LiveData<S1>,
    source2: LiveData<S2>,
    onChange: (S1, S2) -> Unit
): MediatorLiveData<R> {

    addSource(source1) { combineIfPresent(source1, source2, onChange) }
    addSource(source2) { combineIfPresent(source1, source2, onChange) }

    return this
}

private fun <S1, S2>combineIfPresent(
    source1: LiveData<S1>,
    source2: LiveData<S2>,
    onChange: (S1, S2) -> Unit
){
    val s1 = source1.value
    val s2 = source2.value

    if (s1 != null && s2 != null) {
        onChange(s1,s2)
    }
}

/**
 * Only PropertyBundle results passing filterCondition set the error; anything else leaves the
 * value unchanged.
 */
internal fun <T , C: MediatorLiveData<Throwable>> C.addErrorSource(
    source: LiveData<Resource<T>>,
    filterCondition: (Throwable) -> Boolean = { _ -> true }
): C{

    addSource(source) { result ->
        if (result is Resource.LoadFailure && filterCondition(result.error)){
            value = result.error
        }
    }

    return this
}

/**
 * Feeds completed data of the source into this mediator, as [addSourceValue] does.
 */
internal fun <T , C: MediatorLiveData<T>> C.addSource(
    source: LiveData<Resource<T>>
): C = addSourceValue(source)

/**
 * Passes completed data through unchanged; null data keeps the current value.
 */
internal fun <T , C: MediatorLiveData<T>> C.addSourceValue(
    source: LiveData<Resource<T>>
) = addMappedSource(source) { it.newValue }

/**
 * The mapper function will take a [MapperData] object that contains current value
 * from the MediatorLiveData/or any source and the value that came from the new Resource. The mapper
 * function returns the value that will be set on the MediatorLiveData or null to not change anything
 */
internal fun <T, R , C : MediatorLiveData<R>> C.addMappedSource(
    source: LiveData<Resource<T>>,
    mapper: ((MapperData<R?, T>) -> R?),
): C{

    // Only Completed results reach the mapper, and a null result keeps the current value, so it
    // cannot be cleared here.
    addSource(source) { result ->
        if (result is Resource.Completed){
            val mappedValue = mapper.invoke(MapperData(currentValue = this.value, newValue = result.data))

            if (mappedValue != null){
                value = mappedValue
            }
        }
    }

   return this
}
