package app.dogo.com.dogo_android.support

import android.app.Application
import api.DogoApiClient
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.PushTokenProvider
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.support.dogocx.DogoCxUI
import app.dogo.com.dogo_android.support.dranebex.DogoDranebexCore
import app.dogo.com.dogo_android.support.dranebex.DogoDranebexUI
import app.dogo.com.dogo_android.support.dranebex.DranebexContentResolver
import app.dogo.com.dogo_android.support.dranebex.DranebexSupportFeature
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.google.firebase.internal.InternalTokenResult
import com.kustomer.ui.Dranebex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.scope.Scope

/**
 * Nothing is cached here. Every get call builds new instances, and each getDranebexSupport call
 * adds another auth listener.
 */
class DogoSupportFactory {
    private fun createDranebexAdapter(scope: Scope): SupportArticleRepository {
        return DranebexContentResolver(
            remoteConfigService = scope.get(RemoteConfigService::class, null, null),
            preferenceService = scope.get(PreferenceService::class, null, null),
        )
    }

    private fun createDranebexSupport(scope: Scope): SupportAuthenticator {
        val core = DogoDranebexCore(
            dranebex = scope.get(Dranebex::class, null, null),
            dogoApiClient = scope.get(DogoApiClient::class, null, null),
        )
        // The listener is attached before core is returned, so logins follow every later token
        // result.
        registerUserChangeListener(scope.get(AuthService::class, null, null), scope.get(PushTokenProvider::class, null, null), core)
        return core
    }

    private fun createSupportUI(scope: Scope): DogoSupportUI {
        return SwitchingSupportUI(
            dranebexUI = DogoDranebexUI(
                dranebex = scope.get(Dranebex::class, null, null),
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
        // A result without a token does nothing. logout is never called from here.
        tokenResult.token?.also {
            // Each token result starts its own uncancelled IO coroutine, so logins from results
            // that arrive close together can overlap.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    core.loginWithJwt(
                        jwtToken = it,
                        userId = authService.getUid(),
                    )
                    // The push token is registered only after loginWithJwt returns normally. If
                    // the JWT login throws, push registration is skipped for that result.
                    val pushToken = pushTokenProvider.awaitToken()
                    if (pushToken != null) {
                        core.loginWithToken(pushToken)
                    }
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }
        }
    }

    fun getDranebexAdapter(scope: Scope): SupportArticleRepository {
        return createDranebexAdapter(scope)
    }

    fun getDranebexSupport(scope: Scope): SupportAuthenticator {
        return createDranebexSupport(scope)
    }

    fun provideSupportFeature(): SupportFeature {
        return DranebexSupportFeature()
    }

    fun getSupportUI(scope: Scope): DogoSupportUI {
        return createSupportUI(scope)
    }

    fun initDranebex(app: Application) {
        app.getKoin().get<Dranebex>(Dranebex::class, null, null)
    }
}
