package app.di

import clock.Clock
import logging.LogLevel
import modules.DiModule
import timing.Durations

/**
 * Orchestrates KOIN bootstrapping separate to the DI definitions.
 */
class KoinBootstrap private constructor() {

    private val app: DiContainer = DiContainer()
    private var allowOverride = true

    /**
     * Load Koin modules into the app
     */
    private fun loadModules(modules: List<DiModule>) {
        // allowOverride is never reassigned here, so every load passes true for it.
        app.loadModules(modules, allowOverride, false)
    }

    /**
     * Close the Koin application.
     */
    fun close() {
        app.close()
    }

    /**
     * Retrieve the generated [DiContainer] instance
     * @return [DiContainer]
     */
    fun getKoin(): DiContainer = app

    /**
     * Loads [modules]; when INFO logging is enabled, also logs how many definitions were
     * started and how long loading took.
     */
    fun startWithModules(modules: List<DiModule>): KoinBootstrap {
        // Reads the clock only when the logger level is INFO or more verbose, so the message will
        // actually be emitted.
        if (app.logger().level() <= LogLevel.INFO) {
            val time = Clock.Monotonic.instance.markNow()
            loadModules(modules)
            val elapsed = Clock.Monotonic.Mark.elapsedSince(time)
            app.logger().log(LogLevel.INFO, "Started ${app.registry().size()} definitions in ${Durations.inMillis(elapsed)} ms")
        } else loadModules(modules)
        return this
    }

    companion object Factory {
        /**
         * The constructor is private, so this is the only way to build an instance.
         */
        fun create(): KoinBootstrap = KoinBootstrap()
    }
}
