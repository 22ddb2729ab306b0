package di

import api.ApiClient
import app.dogo.android.network.AuthTokenProvider
import app.dogo.com.dogo_android.service.ApiAuthTokenProvider
import java.util.Locale
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The backend client: its token provider, the Retrofit client and the service (base URL: ApiClient's setting).
 */
object SharedModules {
    fun getModule(): Module = module {
        single<AuthTokenProvider> { ApiAuthTokenProvider(get()) }
        single { ApiClient("Dogo", "10.49.0", 1049000, get()) { Locale.getDefault().language } }
        single { get<ApiClient>().createService() }
    }
}
