package apiclient

/**
 * The backend's Retrofit service, as built by [api.ApiClient.createService].
 */
typealias DogoApiClient = api.ApiService
