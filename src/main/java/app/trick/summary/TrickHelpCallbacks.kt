/*
 * Adds a single help-click callback on top of the Trick interface.
 */
package app.trick.summary

import app.dogo.com.dogo_android.library.tricks.Trick

public interface TrickHelpCallbacks : Trick {
    public fun onHelpClick()
}
