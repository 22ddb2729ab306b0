package app.dogo.com.dogo_android.profile.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import resource.Resource
import app.dogo.trick.TorteTroItem

/**
 * What the feedback list layout reads from its model (bound as its feedbackModel): the load
 * result for the refresh spinner, the rows, and the swipe-to-refresh action. The list's view
 * model implements it.
 */
interface FeedbackViewModel {
    val result: MutableLiveData<Resource<FeedbackListViewModel.FeedbackResults>>
    val feedbackItems: LiveData<List<TorteTroItem>>
    fun retry()
}

/** Koin builds the feedback list's view model under this name. */
typealias ProfileFeedbackViewModel = FeedbackListViewModel
