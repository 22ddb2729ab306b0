package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import androidx.annotation.StringRes

/** Shows a screen's help text, given as a string resource, in a message dialog. */
fun Activity.showHelp(@StringRes helpContent: Int) = showMessageDialog(getString(helpContent))
