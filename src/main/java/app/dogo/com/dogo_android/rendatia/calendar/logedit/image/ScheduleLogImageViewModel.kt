/*
 * Keeps the image viewer state for a schedule log: the bundle's images minus any the user deleted
 * on this screen. deleteImage runs through launchWithStateResults with deleteButtonState, waits
 * briefly, then appends the id to deletedImageIds under the mutex. screenState combines both flows
 * and rebuilds ScreenState each time either changes. The host reads currentDeletedImageIds to
 * learn which images were removed.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.image

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dogo.com.dogo_android.util.extensionfunction.launchWithStateResults
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import state.DataEvent

class ScheduleLogImageViewModel(private val propertyBundle: PropertyBundle) : ViewModel() {

    data class PropertyBundle(
        val initialImageId: String,
        private val logId: String?,
        val images: List<ScheduleLogImage>,
        val isInEditMode: Boolean
    )

    data class ScreenState(
        private val initialImageId: String,
        val images: List<ScheduleLogImage>,
        val deleteButtonState: DataEvent<Unit>,
        val isInEditMode: Boolean
    ) {
        fun findInitialImageIndex(): Int {
            // indexOfFirst gives -1 when no image has the initial id, for example after it was
            // deleted, and coerceAtLeast turns that into 0 so the first image is shown.
            return images.indexOfFirst { it.id == initialImageId }.coerceAtLeast(0)
        }
    }

    private val mutex = Mutex()

    /**
     * Ids are only appended, never removed, and repeats are not filtered out; the image filter
     * treats a repeated id the same as a single one.
     */
    private val deletedImageIds = MutableStateFlow<List<String>>(emptyList())

    fun currentDeletedImageIds(): List<String> {
        return deletedImageIds.value
    }

    private val deleteButtonState = MutableStateFlow<DataEvent<Unit>>(DataEvent.Idle)

    /**
     * The initial value shows every bundle image as Idle until the combine first emits;
     * WhileSubscribed stops that upstream work when no collector remains.
     */
    val screenState = combine(
        deletedImageIds,
        deleteButtonState
    ) { deletedIds, deleteButtonState ->
        ScreenState(
            propertyBundle.initialImageId,
            propertyBundle.images.filter { deletedIds.contains(it.id).not() },
            deleteButtonState,
            propertyBundle.isInEditMode
        )
    }.stateIn(
        viewModelScope,
        initialValue = ScreenState(
            propertyBundle.initialImageId,
            propertyBundle.images,
            DataEvent.Idle,
            propertyBundle.isInEditMode
        ),
        started = SharingStarted.WhileSubscribed()
    )

    fun deleteImage(localId: String) {
        viewModelScope.launchWithStateResults(deleteButtonState) {
            delay(500L)
            // The lock makes the read and the append a single step, so two overlapping deletions
            // cannot overwrite each other's id after the delay.
            mutex.withLock {
                deletedImageIds.value = deletedImageIds.value.plus(localId)
            }
        }
    }
}
