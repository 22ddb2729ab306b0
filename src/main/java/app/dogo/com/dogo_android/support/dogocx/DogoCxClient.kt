package app.dogo.com.dogo_android.support.dogocx

import app.dogo.support.DogoSupportConfig
import app.dogo.support.DogoSupportCustomer
import app.dogo.support.IdTokenProvider

/**
 * Builds the [DogoSupportConfig] that drives the Dogo CX support SDK. A blank SDK api key
 * is passed on as no key.
 */
class DogoCxClient(
	private val credentials: DogoCxCredentials,
	private val idTokenProvider: IdTokenProvider,
) {

	/**
	 * Whitespace-only keys count as blank, so "  " becomes null. The unnamed arguments fill the
	 * remaining config parameters by position.
	 */
	fun createConfig(customer: DogoSupportCustomer): DogoSupportConfig = DogoSupportConfig(
		supabaseUrl = credentials.supabaseUrl,
		supabaseAnonKey = credentials.supabaseAnonKey,
		apiBaseUrl = credentials.apiBaseUrl,
		sdkApiKey = credentials.sdkApiKey.takeIf { it.isNotBlank() },
		null,
		customer = customer,
		idTokenProvider = idTokenProvider,
		false,
		null,
	)
}
