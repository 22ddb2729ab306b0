/*
 * Holds an observable record state for the feedback screen, starting as null.
 */
package tortetro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.dogo.com.dogo_android.tortetro.record.RecordScreenResult

class TorteTroViewModel() : ViewModel() {

    val feedbackState = MutableLiveData<RecordScreenResult.RecordState?>(null)

}
