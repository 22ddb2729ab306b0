/*
 * Builds the support components that the app resolves from a Koin scope: an article repository, an
 * authenticator, and a UI that holds both a Kustomer UI and a DogoCx UI. The public get and
 * provide methods only pass through to private create methods, so every call builds fresh objects
 * from the scope's dependencies. Building the authenticator also attaches it to the auth service's
 * id token listener. After that, each new token logs the support SDK in and then registers the
 * push token. Calling getKustomerSupport again adds one more listener.
 */
package app.dogo.com.dogo_android.support

import android.app.Application
import api.DogoApiClient
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.PushTokenProvider
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.support.dogocx.DogoCxUI
import app.dogo.com.dogo_android.support.kustomer.DogoKustomerCore
import app.dogo.com.dogo_android.support.kustomer.DogoKustomerUI
import app.dogo.com.dogo_android.support.kustomer.KustomerContentResolver
import app.dogo.com.dogo_android.support.kustomer.KustomerSupportFeature
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.google.firebase.internal.InternalTokenResult
import com.kustomer.ui.Kustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.scope.Scope

class DogoSupportFactory {
    private fun createKustomerAdapter(scope: Scope): SupportArticleRepository {
        return KustomerContentResolver(
            remoteConfigService = scope.get(RemoteConfigService::class, null, null),
            preferenceService = scope.get(PreferenceService::class, null, null),
        )
    }

    /**
     * The listener is registered before the core is returned, so the core receives every id token
     * the auth service reports from then on without the caller wiring it.
     */
    private fun createKustomerSupport(scope: Scope): SupportAuthenticator {
        val core = DogoKustomerCore(
            kustomer = scope.get(Kustomer::class, null, null),
            dogoApiClient = scope.get(DogoApiClient::class, null, null),
        )
        registerUserChangeListener(scope.get(AuthService::class, null, null), scope.get(PushTokenProvider::class, null, null), core)
        return core
    }

    private fun createSupportUI(scope: Scope): DogoSupportUI {
        return SwitchingSupportUI(
            kustomerUI = DogoKustomerUI(
                kustomer = scope.get(Kustomer::class, null, null),
                authService = scope.get(AuthService::class, null, null),
                supportConfigurationInteractor = scope.get(SupportConfigurationInteractor::class, null, null),
                tracker = scope.get(AnalyticsTracker::class, null, null),
            ),
            dogoCxUI = DogoCxUI(scope.get(SupportConfigurationInteractor::class, null, null)),
            remoteConfigService = scope.get(RemoteConfigService::class, null, null),
        )
    }

    private fun registerUserChangeListener(
        authService: AuthService,
        pushTokenProvider: PushTokenProvider,
        core: SupportAuthenticator,
    ) {
        authService.addIdTokenListener {
            onAuthTokenResult(core, authService, pushTokenProvider, it)
        }
    }

    /**
     * Invoked with every new auth token result. Logs the support SDK in with the token and the
     * current user id, then registers the push token if one is available.
     */
    private fun onAuthTokenResult(
        core: SupportAuthenticator,
        authService: AuthService,
        pushTokenProvider: PushTokenProvider,
        tokenResult: InternalTokenResult,
    ) {
        // A null token does nothing: there is no login and no push token registration.
        tokenResult.token?.also {
            // Each token result gets its own coroutine on the IO dispatcher, so the listener
            // returns at once, and two quick token updates can run their logins at the same time.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    core.loginWithJwt(
                        jwtToken = it,
                        userId = authService.getUid(),
                    )
                    // This runs only after loginWithJwt has returned, so the push token is
                    // registered after the JWT login. If the JWT login throws, this step is
                    // skipped.
                    val pushToken = pushTokenProvider.awaitToken()
                    if (pushToken != null) {
                        core.loginWithToken(pushToken)
                    }
                } catch (e: Exception) {
                    // Any Exception from either step is logged and dropped with no retry. Only the
                    // next token result makes another attempt.
                    timber.log.Timber.e(e)
                }
            }
        }
    }

    fun getKustomerAdapter(scope: Scope): SupportArticleRepository {
        return createKustomerAdapter(scope)
    }

    fun getKustomerSupport(scope: Scope): SupportAuthenticator {
        return createKustomerSupport(scope)
    }

    fun provideSupportFeature(): SupportFeature {
        return KustomerSupportFeature()
    }

    fun getSupportUI(scope: Scope): DogoSupportUI {
        return createSupportUI(scope)
    }

    /**
     * Resolves the Kustomer instance from the application's Koin container and discards it; only
     * the side effect of resolving it is wanted here.
     */
    fun initKustomer(app: Application) {
        app.getKoin().get<Kustomer>(Kustomer::class, null, null)
    }
}
