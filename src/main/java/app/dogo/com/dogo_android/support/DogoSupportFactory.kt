package app.dogo.com.dogo_android.support

import android.app.Application
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.PushTokenProvider
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.support.dogocx.DogoCxUI
import app.dogo.com.dogo_android.support.dranebex.DogoDranebexCore
import app.dogo.com.dogo_android.support.dranebex.DogoDranebexUI
import app.dogo.com.dogo_android.support.dranebex.DranebexArticleRepository
import app.dogo.com.dogo_android.support.dranebex.DranebexSupportFeature
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.google.firebase.internal.InternalTokenResult
import com.dranebex.ui.Dranebex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rf.b_2

/**
 * Nothing is cached here. Every get call builds new instances, and each getDranebexSupport call
 * adds another auth listener.
 */
class DogoSupportFactory {
    private fun createDranebexAdapter(scope: b_2): SupportArticleRepository {
        return DranebexArticleRepository(
            remoteConfigService = scope.f(RemoteConfigService::class, null, null),
            preferenceService = scope.f(PreferenceService::class, null, null),
        )
    }

    private fun createDranebexSupport(scope: b_2): SupportAuthenticator {
        val core = DogoDranebexCore(
            dranebex = scope.f(Dranebex::class, null, null),
            apiClient = scope.f(R2.b_2::class, null, null),
        )
        // The listener is attached before core is returned, so logins follow every later token
        // result.
        registerUserChangeListener(scope.f(AuthService::class, null, null), scope.f(PushTokenProvider::class, null, null), core)
        return core
    }

    private fun createSupportUI(scope: b_2): DogoSupportUI {
        return SwitchingSupportUI(
            ticketSystem = DogoDranebexUI(
                dranebex = scope.f(Dranebex::class, null, null),
                authService = scope.f(AuthService::class, null, null),
                supportConfigurationInteractor = scope.f(SupportConfigurationInteractor::class, null, null),
                analyticsTracker = scope.f(AnalyticsTracker::class, null, null),
            ),
            chatSystem = DogoCxUI(scope.f(SupportConfigurationInteractor::class, null, null)),
            remoteConfigService = scope.f(RemoteConfigService::class, null, null),
        )
    }

    private fun registerUserChangeListener(
        authService: AuthService,
        pushTokenProvider: PushTokenProvider,
        core: SupportAuthenticator,
    ) {
        authService.addTokenResultListener {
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
                        userId = authService.getUserId(),
                    )
                    // The push token is registered only after loginWithJwt returns normally. If
                    // the JWT login throws, push registration is skipped for that result.
                    val pushToken = pushTokenProvider.awaitPushToken()
                    if (pushToken != null) {
                        core.loginWithToken(pushToken)
                    }
                } catch (e: Exception) {
                    Af.a_2.d(e)
                }
            }
        }
    }

    fun getDranebexAdapter(scope: b_2): SupportArticleRepository {
        return createDranebexAdapter(scope)
    }

    fun getDranebexSupport(scope: b_2): SupportAuthenticator {
        return createDranebexSupport(scope)
    }

    fun provideSupportFeature(): SupportFeature {
        return DranebexSupportFeature()
    }

    fun getSupportUI(scope: b_2): DogoSupportUI {
        return createSupportUI(scope)
    }

    fun initDranebex(app: Application) {
        val scope = df.a_2.a(app)
        scope.f<Dranebex>(Dranebex::class, null, null)
    }
}
