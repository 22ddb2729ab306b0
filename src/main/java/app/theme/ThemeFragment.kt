/*
 * Shows a theme preview screen whose toolbar menu stores a chosen theme tag through ThemeViewModel
 * and then recreates the hosting activity. onCreateView inflates the binding, and onViewCreated
 * wires it to three click handlers that live in the companion and receive the fragment explicitly.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.handleWindowInsets
import app.dogo.databinding.FragmentThemePreviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dogo.resources.ViewIds
import settings.ThemeViewModel

class ThemeFragment : Fragment() {

    private val viewModel : ThemeViewModel by viewModel()

    /**
     * Assigned in onCreateView; onViewCreated reads it, so it must not be touched before the view
     * is inflated.
     */
    private lateinit var binding : FragmentThemePreviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentThemePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClick(this, it) }
        binding.submitButton.setOnClickListener { onSaveClick(this, it) }
        binding.toolbar.setOnMenuItemClickListener { onThemeMenuItemClick(this, it) }
    }

    private fun applyWindowInsets() {
        activity?.handleWindowInsets(0, 0) { _, _ -> }
    }

    companion object {

        private fun onNavigateUpClick(fragment : ThemeFragment, view : View) {
            // Routes through the dispatcher so any registered back callbacks run before the
            // default back behaviour; nothing happens if the fragment is detached.
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }

        private fun onSaveClick(fragment : ThemeFragment, view : View) {
            fragment.applyWindowInsets()
        }

        private fun onThemeMenuItemClick(fragment : ThemeFragment, menuItem : MenuItem) : Boolean {
            // Unmatched item ids fall back to the base theme, so any other menu item stores the
            // "base_main_theme" tag.
            fragment.viewModel.setThemeTag(when (menuItem.itemId) {
                ViewIds.baseMainThemeItem -> ThemeOption.BASE_MAIN_THEME.tag
                ViewIds.whiteStatusBarItem -> ThemeOption.WHITE_STATUS_BAR.tag
                else -> ThemeOption.BASE_MAIN_THEME.tag
            })
            // Runs only after the tag is stored, so the rebuilt activity can read the new value.
            fragment.activity?.recreate()
            // Returning true marks the menu click as handled.
            return true
        }
    }
}
