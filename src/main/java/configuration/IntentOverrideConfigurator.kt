package configuration

import app.dogo.com.dogo_android.repository.domain.DogoIntent
import app.dogo.com.dogo_android.repository.interactor.RemoteConfigOverrideInteractor
import app.dogo.com.dogo_android.service.App

/**
 * Applies remote-config overrides that a debug build's launch intent carries as JSON in the
 * "remote_config_overrides" extra, before the splash steps read remote config. Release builds
 * ignore the extra.
 */
class IntentOverrideConfigurator(
    private val remoteConfigOverrideInteractor: RemoteConfigOverrideInteractor,
) {
    fun configure(dogoIntent: DogoIntent) {
        if (!App.isDebugBuild()) return
        val json = dogoIntent.intent.getStringExtra(EXTRA_REMOTE_CONFIG_OVERRIDES) ?: return
        remoteConfigOverrideInteractor.overrideFromJson(json)
    }

    private companion object {
        const val EXTRA_REMOTE_CONFIG_OVERRIDES = "remote_config_overrides"
    }
}
