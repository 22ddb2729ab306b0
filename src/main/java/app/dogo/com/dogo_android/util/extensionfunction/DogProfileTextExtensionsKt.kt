package app.dogo.com.dogo_android.util.extensionfunction

import android.content.res.Resources
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.service.Utilities
import java.text.DateFormat
import java.util.Date

/*
 * The dog profile rows' texts.
 */

/** The dog's name as a title: the name, or the default dog name when it is blank. */
fun String.dogTitle(resources: Resources): String = Utilities.getDogNameOrDefault(this, resources)

/** The breed row's text: the breed's name, or the breed the user typed in. */
fun DogProfile.breedText(): String = breedName.ifEmpty { customBreed.orEmpty() }

/** The birthday row's text: the date in the locale's format, or empty when no birthday is set. */
fun DogProfile.birthdayText(): String =
    birthdayTimeMs?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it)) }.orEmpty()

/** One line about the dog: its name, breed and birthday, those that are set. */
fun DogProfile.profileSummary(resources: Resources): String =
    listOf(name.dogTitle(resources), breedText(), birthdayText()).filter { it.isNotEmpty() }.joinToString(", ")
