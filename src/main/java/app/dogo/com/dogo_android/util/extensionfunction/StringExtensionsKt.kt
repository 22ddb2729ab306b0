package app.dogo.com.dogo_android.util.extensionfunction

import android.annotation.SuppressLint
import android.content.Context
import app.dogo.com.dogo_android.service.LocaleMapper
import java.util.Locale

/** The id of the string resource named by this text, or 0 when this package has none by that name. */
@SuppressLint("DiscouragedApi")
fun String.toStringResId(context: Context): Int =
    if (isEmpty()) 0 else context.resources.getIdentifier(this, "string", context.packageName)

/** This text with its first letter in upper case, by the default locale's rules. */
fun String.capitalized(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

/** The percent in this coupon discount text, or null when it is no whole number. */
fun String.toDiscountInt(): Int? = toIntOrNull()

/** The amount in this revenue text, or null when it is no number. */
fun String.parseRevenue(): Double? = toDoubleOrNull()

/**
 * This template with [dogName] put in by the rules of [locale]'s language; null when formatting
 * fails or yields a blank text.
 */
fun String.formatWithDogName(dogName: String, locale: LocaleMapper.DogBreedSourceCompanion): String? =
    runCatching { String.format(Locale.forLanguageTag(locale.localeTag), this, dogName) }
        .getOrNull()
        ?.takeIf { it.isNotBlank() }
