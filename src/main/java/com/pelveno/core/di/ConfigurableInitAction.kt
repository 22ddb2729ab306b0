/*
 * Stands in for the SDK controller when the SDK is disabled: initialize still pushes the new
 * Config into the shared SdkConfiguration, while every lifecycle method, including both that take
 * callbacks, does nothing.
 */
package com.pelveno.core.di

import com.pelveno.core.Config
import com.pelveno.core.internal.action.init.SdkController
import config.SdkConfiguration

class ConfigurableInitAction(
    private val configuration: SdkConfiguration,
) : SdkController {
    /**
     * Nothing in this class sets it, so it reads false.
     */
    override var isStarted: Boolean = false
        private set
    override fun initialize(newConfig: Config) {
        configuration.update(newConfig)
    }

    override fun runWhenStarted(postInitAction: () -> Unit) {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun runWhenStopped(action: () -> Unit) {
    }

    override fun stop() {
    }
}
