package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity with a toolbar that its child fragments report to when they attach.
 */
abstract class ToolbarActivity : AppCompatActivity() {
    open fun onChildFragmentAttached() {}
}
