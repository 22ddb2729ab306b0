/*
 * Decides whether a view is a text field with sensitive content, using its input-type bits, a
 * password transformation or, for card numbers and emails, its current text. The private tests run
 * in a fixed order and stop at the first match. Each test runs inside tryCatch, so a throw or a
 * crash-flagged owner yields false.
 */
package app.input.sensitive

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import shield.CrashShield

object SensitiveInputDetector {

    @JvmStatic
    fun isSensitiveField(view: View): Boolean = tryCatch(SensitiveInputDetector::class.java) {
        if (view is TextView) {
            isPasswordInput(view) || isCreditCardInput(view) || isPersonNameInput(view) ||
                isPostalAddressInput(view) || isPhoneInput(view) || isEmailInput(view)
        } else false
    }

    // Luhn check on the view text with whitespace removed
    private fun isCreditCardInput(view: TextView): Boolean = tryCatch(this) {
        val digits = ViewTextReader.textOf(view).replace("\\s".toRegex(), "")

        // After whitespace is removed, only 12 to 19 characters are considered; an 11-digit
        // string, for example, fails here before any digit is read.
        if (digits.length < 12 || digits.length > 19) return@tryCatch false

        var sum = 0
        var alternate = false

        for (i in digits.length - 1 downTo 0) {
            // Any non-digit, such as a dash, rejects the whole text.
            if (!digits[i].isDigit()) return@tryCatch false

            var n = digits[i].digitToInt()
            if (alternate) {
                n *= 2
                // Sums the two digits of the product: 7 doubled is 14, and 14 % 10 + 1 gives 5.
                if (n > 9) n = (n % 10) + 1
            }

            sum += n
            alternate = !alternate
        }

        (sum % 10) == 0
    }

    private fun isEmailInput(view: TextView): Boolean = tryCatch(this) {
        // A field of the email variation counts even when it is empty; otherwise the whole text
        // must match the address pattern.
        if (isTextVariation(view, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) return@tryCatch true
        val text = ViewTextReader.textOf(view)
        !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    private fun isPasswordInput(view: TextView): Boolean = tryCatch(this) {
        isTextVariation(view, InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
            view.transformationMethod is PasswordTransformationMethod
    }

    private fun isPersonNameInput(view: TextView): Boolean = tryCatch(this) {
        isTextVariation(view, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    }

    private fun isPhoneInput(view: TextView): Boolean = tryCatch(this) {
        // This is an exact equality, so a phone-class input type with any variation or flag bits
        // set does not match.
        view.inputType == InputType.TYPE_CLASS_PHONE
    }

    private fun isPostalAddressInput(view: TextView): Boolean = tryCatch(this) {
        isTextVariation(view, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    }

    // A text field of the given variation, whatever its flags (such as multi-line or no suggestions)
    private fun isTextVariation(view: TextView, variation: Int): Boolean =
        (view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
            (InputType.TYPE_CLASS_TEXT or variation)

    // Returns false while the owner is flagged as crashing, and reports any throwable from the block
    private inline fun tryCatch(owner: Any, block: () -> Boolean): Boolean {
        if (CrashShield.isObjectCrashing(owner)) return false
        return try {
            block()
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, owner)
            false
        }
    }
}
