/*
 * Shows one dog's parents, bound to a ParentProfileViewModel created for the dog that the screen
 * key carries, and routes the view's actions into it. Pull to refresh reloads the list. The
 * primary button creates an invite whose link goes to the system share sheet, and a removed row
 * passes the parent's id on. However the dialog closes, it reports true to the caller.
 */
package app.dogo.com.dogo_android.profile.parents

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dogo.com.dogo_android.repository.domain.DogParentUIState
import app.dogo.com.dogo_android.util.extensionfunction.screenKey
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import app.dogo.databinding.ParentsListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shown by [DogParentsScreen]: the parents list of one dog, swipe to remove, and an invite button
 * that shares an invite link.
 */
class DogParentsFragment : CallbackDialogFragment<Boolean>(), ParentsAdapter.ParentListItem {

    /**
     * Casts the screen key, so the fragment must be opened through DogParentsScreen.
     */
    private val screen: DogParentsScreen
        get() = screenKey() as DogParentsScreen

    private val viewModel: ParentProfileViewModel by viewModel { parametersOf(screen.dogProfile) }

    private lateinit var binding: ParentsListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ParentsListBinding.inflate(inflater, container, false)
        binding.setParentViewModel(viewModel)
        binding.setListItem(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener { viewModel.loadData() }
        binding.primaryButton.setOnClickListener { viewModel.createInviteInfo() }
        binding.secondaryButton.setOnClickListener { dismiss() }
        viewModel.inviteInfoFlow.observe(viewLifecycleOwner) { shareInvite(it.shareUrl) }
        viewModel.onError.observe(viewLifecycleOwner) { showErrorDialog(it) }
        // Loads only when no state exists yet, so a view recreated over a kept view model does not
        // fetch again.
        if (viewModel.parentsState.value == null) {
            viewModel.loadData()
        }
    }

    override fun onParentRemoved(parent: DogParentUIState.DogParent) {
        viewModel.removeParent(parent.id)
    }

    private fun shareInvite(shareUrl: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, shareUrl)
        // A chooser with no title, so the user picks the app to share the link with.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the secondary button or otherwise.
        triggerCallbacks(true)
    }
}
