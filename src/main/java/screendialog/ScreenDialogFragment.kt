/*
 * Dialog that shows a guided step for the ScreenKey stored in its arguments under SCREEN_KEY. The
 * key supplies the status bar color and the item. The action button passes that item to
 * triggerCallbacks and then dismisses, while tapping the header text only dismisses. On attach,
 * the activity is notified if it is a ScreenHost.
 */
package screendialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.util.navigation.CallbackFragment
import app.dogo.databinding.GuidedStepBinding
import host.ScreenHost
import resources.Styles
import app.dogo.trick.TorteTroItem

class ScreenDialogFragment : CallbackFragment<TorteTroItem>() {

    private lateinit var binding: GuidedStepBinding

    /**
     * The key is read from the arguments on every access, not cached. It fails if the arguments
     * are missing or SCREEN_KEY does not hold a ScreenKey.
     */
    private val screen: ScreenKey
        get() = arguments?.let {
            // the typed getter is only available from API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", ScreenKey::class.java)
            } else {
                it.getParcelable<Parcelable>("SCREEN_KEY") as? ScreenKey
            }
        }!!

    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onAttachedToHost()

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, Styles.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GuidedStepBinding.inflate(inflater, container, false)
        // The header text is the close control, so it is made visible.
        binding.headerText.visibility = View.VISIBLE

        dialog?.window?.statusBarColor = binding.root.resources.getColor(screen.statusBarColor, null)

        // The light status bar flag makes the status bar icons dark, to contrast with the color
        // set above.
        dialog?.window
            ?.decorView
            ?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.actionButton.setOnClickListener(this::onContinueClicked)
        binding.headerText.setOnClickListener(this::onCloseClicked)
    }

    private fun onContinueClicked(view: View) {
        triggerCallbacks(screen.item)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

}
