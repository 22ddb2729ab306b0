/*
 * Login message text given as a string resource id or untranslated literal.
 */
package app.dogo.com.dogo_android.login_v2

import androidx.annotation.StringRes

class LoginMessage(@StringRes val resId: Int = 0, val notTranslatable: String = "")
