/*
 * Holds one observable RecordState.RecordUiState value, which starts as null until something sets
 * a state.
 */
package app.dogo.trick

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.dogo.com.dogo_android.tortetro.record.RecordState

class TorteTroViewModel : ViewModel() {

    val items: MutableLiveData<RecordState.RecordUiState?> = MutableLiveData(null)
}
