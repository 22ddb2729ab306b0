package app.dogo.com.dogo_android.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Gives a context whose resources use the app language, and brings existing resources in line
 * with such a context.
 */
object LocaleContextWrapper {

    fun wrap(context: Context, overrideLocale: Locale): ContextWrapper {
        Locale.setDefault(overrideLocale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(overrideLocale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }

    @Suppress("DEPRECATION")
    fun updateResources(resources: Resources, context: Context) {
        val configuration = Configuration(resources.configuration)
        configuration.setLocales(context.resources.configuration.locales)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun syncResources(resources: Resources, context: Context) = updateResources(resources, context)
}
