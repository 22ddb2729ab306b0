/*
 * Passes theme tag reads and writes straight to PreferenceService, keeping no copy of the tag
 * here.
 */
package settings

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.service.PreferenceService

class ThemeViewModel(
    private val preferenceService: PreferenceService
) : ViewModel() {

    fun getThemeTag(): String = preferenceService.getThemeTag()

    fun setThemeTag(themeTag: String) = preferenceService.setThemeTag(themeTag)
}
