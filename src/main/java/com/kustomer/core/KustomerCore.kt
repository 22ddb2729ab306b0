package com.kustomer.core

import android.app.Application
import android.content.Context
import com.kustomer.core.exception.KusApplicationException
import com.kustomer.core.exception.KusNotInitializedException
import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.KusSchedule
import com.kustomer.core.models.chat.KusActiveAssistant
import com.kustomer.core.models.chat.KusAssistant
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.providers.KusKbProvider
import com.kustomer.core.providers.KusPollerConfigProvider
import com.kustomer.core.providers.KusPushRegistrationProvider
import com.kustomer.core.repository.KusTrackingTokenRepository
import com.kustomer.core.utils.log.KusLog
import com.kustomer.core.utils.log.KusLogLevel
import com.squareup.moshi.Moshi
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Created only through init, which takes the org id, org name and knowledge base domain from the
 * API key.
 */
class KustomerCore private constructor(
    private val application: Application,
    internal val orgId: String,
    internal val orgName: String,
    private val kbTopLevelDomain: String
) {

    companion object {
        @Volatile
        private var coreInstance: KustomerCore? = null

        @Volatile
        internal var kustomerOptions: KustomerCoreOptions? = null
        /**
         * With a SupervisorJob, a failed setup coroutine does not cancel the scope, so a later
         * init can still launch setup.
         */
        private val job = SupervisorJob()
        private val scope = CoroutineScope(Dispatchers.Default + job)
        private val lock = ReentrantLock()

        /**
         * Throws KusNotInitializedException until init has run.
         */
        val instance: KustomerCore
            get() {
                return lock.withLock {
                    if (coreInstance == null) {
                        throw KusNotInitializedException("Kustomer is not initialized")
                    }
                    return@withLock coreInstance as KustomerCore
                }
            }

        internal fun hostDomain(): String {
            return kustomerOptions?.hostDomain ?: "kustomerapp.com"
        }

        fun logLevel(): KusLogLevel = kustomerOptions?.logLevel ?: KusLogLevel.Error

        /**
         * Options are stored before the key is checked, so they stay set even if verification
         * throws an AssertionError. That error is thrown, not returned as KusResult.Error. A
         * second call replaces the instance.
         */
        fun init(
            application: Application,
            apiKey: String,
            kustomerCoreOptions: KustomerCoreOptions? = null
        ): KusResult<Boolean> {
            lock.withLock {
                kustomerOptions = kustomerCoreOptions
                KusLog.kusLogInfo("Initialising Kustomer SDK")

                val orgInfo = KustomerCoreManager.verifyApiKeyAndGetOrgInfo(apiKey)
                // Knowledge base top-level domain depends on the org's pod
                val tld = if (orgInfo.podName == "prod2") "support" else "help"

                coreInstance =
                    KustomerCore(application, orgInfo.orgId, orgInfo.orgName, tld)

                // Launched only after coreInstance is set, because setup reads
                // KustomerCore.instance. init returns before setup finishes.
                scope.launch {
                    KustomerCoreManager.setup()
                }

                return KusResult.Success(true)
            }
        }
    }

    /**
     * Options change before the provider call, so they keep the new assistant even if the call
     * fails. With no options yet, the current host domain and log level are used.
     */
    suspend fun changeActiveAssistant(activeAssistant: KusActiveAssistant): KusResult<KusAssistant> {
        val defaultOptions =
            KustomerCoreOptions.Builder(hostDomain = hostDomain(), logLevel = logLevel()).build()

        kustomerOptions = (kustomerOptions ?: defaultOptions).copyWith(chatActiveAssistant = activeAssistant)

        return kusChatProvider().changeActiveAssistant(activeAssistant)
    }

    /**
     * Returns true if either the id or the email matches, ignoring case. An email match overrides
     * an id mismatch. A missing or unverified token gives false.
     */
    fun isLoggedIn(userEmail: String? = null, userId: String? = null): KusResult<Boolean> {

        if (userEmail == null && userId == null) {
            return KusResult.Error(KusApplicationException("Provide at least one of email or externalId"))
        }

        val token = kusTrackingTokenRepository().token

        if (token == null) {
            return KusResult.Success(false)
        }

        if (!token.verified) {
            return KusResult.Success(false)
        }

        var isLoggedIn = false

        if (userId != null) {
            isLoggedIn = token.externalId.equals(userId, ignoreCase = true)
        }

        if (userEmail != null && token.email.equals(userEmail, ignoreCase = true)) {
            isLoggedIn = true
        }

        return KusResult.Success(isLoggedIn)
    }

    fun logOut() {
        kusChatProvider().logOut()
    }

    suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant> {

        val defaultOptions =
            KustomerCoreOptions.Builder(hostDomain = hostDomain(), logLevel = logLevel()).build()

        kustomerOptions = (kustomerOptions ?: defaultOptions)
            .copyWith(chatActiveAssistant = KusActiveAssistant.WithId(assistantId))

        return kusChatProvider().overrideAssistant(assistantId)
    }

    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> {
        val defaultOptions =
            KustomerCoreOptions.Builder(hostDomain = hostDomain(), logLevel = logLevel()).build()

        kustomerOptions = (kustomerOptions ?: defaultOptions).copyWith(chatBrandId = brandId)

        return kusChatProvider().overrideBrand(brandId)
    }

    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> {
        val defaultOptions =
            KustomerCoreOptions.Builder(hostDomain = hostDomain(), logLevel = logLevel()).build()

        kustomerOptions = (kustomerOptions ?: defaultOptions).copyWith(
            businessScheduleId = scheduleId
        )

        return kusChatProvider().overrideBusinessSchedule(scheduleId)
    }

    internal fun baseUrl(): String {
        // The chat API's paths are absolute, so the setting's origin serves them as they are.
        System.getProperty("dogo.backend.url")?.let { return it.trimEnd('/') }
        return "https://${orgName}.api.${hostDomain()}"
    }

    fun kbBaseUrl(domain: String?): String {
        val brandDomain = domain ?: orgName
        System.getProperty("dogo.backend.url")?.let { return it.trimEnd('/') + "/kb/" + brandDomain }
        return "https://${brandDomain}.${KustomerCoreManager.kbHostDomain()}.${kbTopLevelDomain}"
    }

    internal fun updateCoreOptions(chatActiveAssistant: KusActiveAssistant) {
        val defaultOptions =
            KustomerCoreOptions.Builder(hostDomain = hostDomain(), logLevel = logLevel()).build()

        kustomerOptions = (kustomerOptions ?: defaultOptions).copyWith(chatActiveAssistant = chatActiveAssistant)
    }

    fun kusChatProvider(): KusChatProvider {
        return KusServiceLocator.getChatProvider(getContext())
    }

    fun kusKbProvider(): KusKbProvider {
        return KusServiceLocator.getKBProvider(getContext())
    }

    fun kusPollingConfigProvider(): KusPollerConfigProvider {
        return KusServiceLocator.getPollerConfigProvider()
    }

    fun kusPushRegistrationProvider(): KusPushRegistrationProvider {
        return KusServiceLocator.KusPushRegistrationProvider(getContext())
    }

    internal fun kusTrackingTokenRepository(): KusTrackingTokenRepository {
        return KusServiceLocator.provideTrackingTokenRepository(getContext())
    }

    internal fun moshi(): Moshi {
        return KusServiceLocator.getMoshi()
    }

    fun getContext(): Context {
        return application.applicationContext
    }
}
