/*
 * Three prompt modes; the empty companion lets extension functions be declared on
 * PremiumPromptMode.
 */
package app.dogo.com.dogo_android.enums

enum class PremiumPromptMode {
    NOT_SHOW,
    SHOW_PREMIUM,
    SHOW_FREE,
    ;

    companion object
}
