package app.dogo.com.dogo_android.rendatia.intro.smart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.util.extensionfunction.FragmentArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen

/**
 * The smart reminders step of the rendatia intro: it introduces the reminders set in the step
 * before and continues with the intro's next step.
 */
class SolnoZoSmartRemindersFragment : Fragment() {
    private val screen: SolnoZoSmartRemindersScreen by FragmentArgumentDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_rendatia_intro_smart_reminders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.smart_reminders_continue_button).setOnClickListener {
            activity?.navigateToScreen(
                screen.data.nextScreen(fragmentReturnTag = screen.tag),
                screen.fragmentParentReturnTag,
            )
        }
    }
}
