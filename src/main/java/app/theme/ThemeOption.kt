/*
 * Pairs each theme's stored string tag with its theme resource; findByTag maps a tag back,
 * returning BASE_MAIN_THEME for null or unknown tags.
 */
package app.theme

import resources.ThemeResources

enum class ThemeOption(val tag : String, val res : Int) {
    BASE_MAIN_THEME("base_main_theme", ThemeResources.BaseMainTheme),
    WHITE_STATUS_BAR("white_status_bar", ThemeResources.MainWhiteStatusBarTheme);

    companion object {
        fun findByTag(tag : String?) = ThemeOption.values().find { tag == it.tag } ?: BASE_MAIN_THEME
    }
}
