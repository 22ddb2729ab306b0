/*
 * Fetches a customer lifetime value from the API for a purchase request and maps both
 * purchase-completed results into event data. Request properties can be saved in preferences as
 * JSON, read back later and cleared. Read and write failures are reported to analytics and never
 * thrown. API failures that carry a detailed error are rethrown as domain exceptions.
 */
package app.dogo.com.dogo_android.subscription

import api.ApiService
import app.dogo.android.network.DogoHttpException
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.CustomerLifetimeValueExceptions
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class CustomerLifetimeValueRepository(
  private val dogoApi: ApiService,
  private val preferenceService: PreferenceService,
  private val userRepository: UserRepository,
) {
  suspend fun getCustomerLifetimeValue(
    request: CustomerLifetimeValueRequestProperties
  ): CustomerLifetimeValueEventData =
    try {
      val response = dogoApi.getCustomerLifetimeValue(
        price = request.price,
        currency = request.currency,
        countryCode = preferenceService.countryCode().ifEmpty { FALLBACK_COUNTRY_CODE },
        platform = "android",
        freeTrial = request.freeTrial,
        nonSubscriptionPurchase = request.nonSubscriptionPurchase,
        subscriptionDuration = request.subscriptionDuration
      )
      CustomerLifetimeValueEventData(
        purchaseV2 = CustomerLifetimeValueEventData.EventValue(
          value = response.purchaseCompletedV2.value,
          currency = response.purchaseCompletedV2.currencyCode
        ),
        purchaseV3 = CustomerLifetimeValueEventData.EventValue(
          value = response.purchaseCompletedV3.value,
          currency = response.purchaseCompletedV3.currencyCode
        )
      )
    } catch (e: Exception) {
      val httpException = e as? DogoHttpException
      // Only a DogoHttpException with a detailedError goes through fromApiError. Any other
      // exception is rethrown unchanged, and so is the original exception when that conversion
      // returns null.
      throw httpException?.detailedError?.let { CustomerLifetimeValueExceptions.fromApiError(it) } ?: e
    }

  fun getStoredRequestData(): CustomerLifetimeValueRequestProperties? {
    return try {
      val storedJson = preferenceService.getCustomerLifetimeValueRequest()
      // Null or empty stored JSON means there is nothing to parse, so null is returned at once.
      if (storedJson.isNullOrEmpty()) {
        null
      } else {
        Moshi.Builder()
          .add(KotlinJsonAdapterFactory())
          .build()
          .adapter(CustomerLifetimeValueRequestProperties::class.java)
          .fromJson(storedJson)
      }
    } catch (e: Exception) {
      // Malformed or unreadable JSON is tracked and then treated the same as no stored data.
      AnalyticsTracker.trackError(e)
      null
    }
  }

  fun saveRequestProperties(request: CustomerLifetimeValueRequestProperties) {
    try {
      val json = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(CustomerLifetimeValueRequestProperties::class.java)
        .toJson(request)
      preferenceService.setCustomerLifetimeValueRequest(json)
    } catch (e: Exception) {
      // A serialization failure leaves the previously stored value untouched.
      AnalyticsTracker.trackError(e)
    }
  }

  fun clearRequestData() {
    preferenceService.setCustomerLifetimeValueRequest(null)
  }

  companion object {
    /**
     * Sent as countryCode whenever the stored country code is an empty string.
     */
    private const val FALLBACK_COUNTRY_CODE = "global"
  }
}
