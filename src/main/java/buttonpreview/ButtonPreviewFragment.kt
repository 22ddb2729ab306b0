/*
 * Builds the preview in code with no layout file. A vertical column holds two MaterialButtons,
 * enabled first, then disabled, and a ScrollView wraps the column.
 */
package buttonpreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton

/**
 * Design library page with the view-based (Material) buttons, each enabled and disabled.
 */
class ButtonPreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Views take the inflater's context, which carries the fragment's theme.
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf(true, false).forEach { enabled ->
            val button = MaterialButton(context).apply {
                text = if (enabled) "Enabled" else "Disabled"
                isEnabled = enabled
            }
            column.addView(button)
        }
        // The column is the ScrollView's only child, because a ScrollView takes just one.
        return ScrollView(context).apply { addView(column) }
    }
}
