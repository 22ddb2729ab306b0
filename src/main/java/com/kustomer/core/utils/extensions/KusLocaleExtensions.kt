/*
 * Formats a Locale as a lowercase language_country tag, so fr_CA becomes fr_ca.
 */
package com.kustomer.core.utils.extensions

import java.util.Locale

fun Locale.formattedLanguage(): String {
    return if (country != "") {
        "${language.lowercase(Locale.ROOT)}_${country.lowercase(Locale.ROOT)}"
    } else if (language == "en") {
        "en_us"
    } else {
        // Other locales without a country return just the language.
        language
    }
}
