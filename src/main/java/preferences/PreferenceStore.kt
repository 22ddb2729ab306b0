/*
 * Wraps the app's default SharedPreferences with typed getters and setters. Dates are written as
 * text by the default date format and parsed back with the same format. Every write uses commit =
 * true, so it blocks until stored.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import java.text.DateFormat
import java.util.Date

/**
 * Reads and writes values in the default shared preferences.
 */
class PreferenceStore(context: Context) {

  private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
  /**
   * Keeps only the day, in the default locale's style.
   */
  private val dateFormat = DateFormat.getDateInstance()

  fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

  /**
   * Returns defaultValue when the key is missing or the stored text fails to parse, for example
   * after a locale change.
   */
  fun getDate(key: String, defaultValue: Date?): Date? {
    val stored = sharedPreferences.getString(key, null)
    return try {
      stored?.let { dateFormat.parse(it) } ?: defaultValue
    } catch (e: Exception) {
      defaultValue
    }
  }

  fun getString(key: String, defaultValue: String): String = sharedPreferences.getString(key, defaultValue) ?: defaultValue

  fun removeKey(key: String) = sharedPreferences.edit(commit = true) {
    remove(key)
  }

  fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit(commit = true) {
    putBoolean(key, value)
  }

  fun putDate(key: String, date: Date) = sharedPreferences.edit(commit = true) {
    putString(key, dateFormat.format(date))
  }

  fun putInt(key: String, value: Int) = sharedPreferences.edit(commit = true) {
    putInt(key, value)
  }

  fun putString(key: String, value: String) = sharedPreferences.edit(commit = true) {
    putString(key, value)
  }
}
