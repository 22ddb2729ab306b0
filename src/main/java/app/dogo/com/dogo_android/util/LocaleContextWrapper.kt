package app.dogo.com.dogo_android.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Gives a context the app's chosen language instead of the device's.
 */
object LocaleContextWrapper {
    /** [context] with its configuration set to [overrideLocale]. */
    fun wrap(context: Context, overrideLocale: Locale): ContextWrapper {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(overrideLocale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }

    /** Brings [resources] (an activity's own) in line with the wrapped [context]. */
    fun updateResources(resources: Resources, context: Context) {
        @Suppress("DEPRECATION")
        resources.updateConfiguration(context.resources.configuration, resources.displayMetrics)
    }

    fun syncResources(resources: Resources, context: Context) = updateResources(resources, context)
}
