/*
 * Maps each training tool to its analytics name and to the string resources for its tab label and
 * its article text.
 */
package tools

import resources.StringRes

/**
 * The declaration order sets both the tab order and the page order.
 */
enum class Tool(val trackingName: String) {
    CLICKER("clicker"),
    WHISTLE("whistle"),
    ;

    val articleContentStringRes: Int
        get() =
            when (this) {
                CLICKER -> StringRes.clicker_training_content
                WHISTLE -> StringRes.whistle_training_content
            }

    val tabStringRes: Int
        get() =
            when (this) {
                CLICKER -> StringRes.clicker
                WHISTLE -> StringRes.whistle
            }
}
