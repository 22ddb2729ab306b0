/*
 * Saves a remote image through storageInteractor so it can be shared, and reports the outcome
 * through uriState. uriEvents and errorEvents are both bound to that same state.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindSingleLiveEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResource
import livedata.SingleLiveEvent

class CertificateViewModel(
    private val storageInteractor: LocalStorageInteractor
) : ViewModel() {

    val uriState = MutableLiveData<Resource<Uri>>()
    val uriEvents = SingleLiveEvent<Uri>().bindSingleLiveEvent(uriState)

    val errorEvents = SingleLiveEvent<Throwable>().bindErrorEvent(uriState)

    fun extractBitmapForSharing(imageUrl: String) {
        // The block runs in viewModelScope, so it is cancelled if the ViewModel is cleared. Its
        // Uri or thrown error goes to launchWithResource along with uriState.
        viewModelScope.launchWithResource(uriState) {
            // A blank URL is rejected before saveFileFromSource, inside the launched block, so it is
            // thrown there instead of reaching storage.
            if (imageUrl.isBlank()) {
                throw IllegalArgumentException("Image URL is blank")
            }
            // This is the last expression, so the saved file's Uri is the block's result.
            storageInteractor.saveFileFromSource(imageUrl)
        }
    }

}
