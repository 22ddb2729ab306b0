package localization

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * The locales the user chose for the app (empty when the app follows the device).
 */
object AppLocaleList {
    fun current(): LocaleListCompat = AppCompatDelegate.getApplicationLocales()
}
