/*
 * Records the user's answer to the newsletter offer. Both accept and dismiss log an analytics
 * event, then store a consent status for the marketing-email policy in a coroutine. The outcome of
 * that coroutine is published through result, and onError is built from result.
 */
package app.dogo.com.dogo_android.newsletterbenefits

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.temp.User
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResource
import app.dogo.com.dogo_android.util.extensionfunction.observeErrorsFrom
import analytics.NewsletterEvents
import java.net.UnknownHostException
import resource.Resource
import livedata.SingleLiveEvent

/**
 * View Model class for the newsletter benefits screen
 */
class NewsletterBenefitsViewModel(
  private val userRepository: UserRepository,
  private val tracker: AnalyticsTracker,
  private val connectivityService: ConnectivityService
) : ViewModel() {

  /**
   * Carries the state of the latest policy update; the block's return value of true is the success
   * payload.
   */
  val result: MutableLiveData<Resource<Boolean>> = MutableLiveData()

  /**
   * Derived from result, so errors raised inside the update block are delivered here as one-off
   * events.
   */
  val onError = SingleLiveEvent<Throwable>().observeErrorsFrom(result)

  /**
   * Each call starts a new coroutine that writes into the same result, so two quick calls can both
   * post to it.
   */
  private fun updateChallengePolicyStatus(status: User.ConsentStatus) {
    viewModelScope.launchWithResource(result) {
      // The offline check comes before the repository call, so no update is attempted without a
      // connection, and the failure is raised inside the launched block.
      if (!connectivityService.isConnected()) throw UnknownHostException()
      userRepository.updatePolicyStatus("marketing_emails_v1", status.value)
      return@launchWithResource true
    }

  }

  fun accept() {
    tracker.trackEvent(NewsletterEvents.accepted())
    updateChallengePolicyStatus(User.ConsentStatus.ACCEPTED)
  }

  /**
   * Dismissing does not decline; it stores SEEN, so it differs from accept only in the status
   * value and the event sent.
   */
  fun dismiss() {
    tracker.trackEvent(NewsletterEvents.dismissed())
    updateChallengePolicyStatus(User.ConsentStatus.SEEN)
  }

}
