package api

/**
 * The backend's Retrofit service, as built by [ApiClient.createService].
 */
typealias DogoApiClient = ApiService
