/*
 * Shows a styled dialog whose action button passes the screen's item to the registered callbacks
 * and closes it, while tapping the header text just closes it. The screen comes from the fragment
 * arguments and also supplies the status bar color applied to the dialog window. A host activity
 * implementing RecordingHost is told when the dialog attaches.
 */
package app.course.prepare

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dogo.com.dogo_android.courses.overview.popup.CoursePrepareForRecordingScreen
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import app.resources.AttrStyleables
import app.dogo.databinding.GuidedStepBinding as FragmentPrepareRecordingBinding
import host.RecordingHost

class CoursePrepareDialog : CallbackDialogFragment<TorteTroItem>() {

    private lateinit var binding: FragmentPrepareRecordingBinding

    // Reads the screen from the arguments, using the typed getter on API 33 and above.
    private val screen: CoursePrepareForRecordingScreen
        get() {
            val args = arguments
            val appScreen: AppScreen? = if (args == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("SCREEN_KEY", CoursePrepareForRecordingScreen::class.java)
            } else {
                args.getParcelable<Parcelable>("SCREEN_KEY") as? CoursePrepareForRecordingScreen
            }
            // Throws when the arguments, the key or the expected screen type is missing.
            return appScreen!! as CoursePrepareForRecordingScreen
        }

    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onDialogAttached()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog itself is created.
        setStyle(STYLE_NORMAL, AttrStyleables.prepareDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPrepareRecordingBinding.inflate(inflater, container, false)
        binding.headerText.visibility = View.VISIBLE
        val window = dialog?.window
        // statusBarColor is a color resource id and must be non-null; the light status bar flag
        // below then asks for dark status bar icons.
        window?.statusBarColor = binding.getRoot().getResources().getColor(screen.statusBarColor!!, null)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.actionButton.setOnClickListener { onConfirmClick(it) }
        // The header text, made visible above, doubles as the cancel control.
        binding.headerText.setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(view: View) {
        // Callbacks run before dismissal, with the item carried by the screen.
        triggerCallbacks(screen.item)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
