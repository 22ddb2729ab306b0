/*
 * Runs a knowledge-base search screen: queries typed into the search box go to a view model, and
 * the matching articles appear in a list. The view model's LiveData control which of these is
 * visible: the results list, the empty-result view, the network-error view and the offline banner.
 * A reconnect event runs the current query again, and tapping an article opens the article screen.
 * The binding exists only from onCreateView to onDestroyView, so onViewCreated does all the setup:
 * app bar, adapter, observers and the query listener.
 */
package com.kustomer.ui.ui.kb.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.kustomer.core.KustomerCore
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.KusUiServiceLocator
import com.kustomer.ui.R
import com.kustomer.ui.adapters.KusAdapter
import com.kustomer.ui.databinding.KusFragmentKbSearchBinding
import com.kustomer.ui.model.KusEventObserver
import com.kustomer.ui.ui.customviews.KusTextItem
import com.kustomer.ui.ui.customviews.KusTextItemView
import com.kustomer.ui.ui.kb.itemview.KbArticleItemListener
import com.kustomer.ui.ui.kb.itemview.KusKbArticleItemView
import com.kustomer.ui.utils.extensions.applyEdgeToEdge
import com.kustomer.ui.utils.extensions.forceShowKeyboard
import com.kustomer.ui.utils.extensions.hideKeyboard
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.show

class KusKbSearchFragment : Fragment() {
    private var _binding: KusFragmentKbSearchBinding? = null
    /**
     * Non-null accessor. It throws if used before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!
    /**
     * The factory lambda runs lazily on first access of viewModel, so requireContext() needs the
     * fragment to be attached by then. The model is scoped to this fragment.
     */
    private val viewModel: KusKbSearchViewModel by viewModels {
        val kbProvider = KustomerCore.instance.kusKbProvider()
        val networkLiveData = KusUiServiceLocator.provideNetworkLiveData(requireContext())
        KusKbSearchViewModelFactory(kbProvider, networkLiveData)
    }

    private fun setupAdapter() {
        val adapter = KusAdapter.createInstance(
            KusKbArticleItemView(object : KbArticleItemListener {
                override fun onClick(article: KusKbArticle) {
                    // Navigation errors are logged instead of crashing the tap. findNavController
                    // throws when no NavController is found, and navigate throws when the action
                    // can't be used from the current destination.
                    try {
                        val navController = findNavController()
                        val action = KusKbSearchFragmentDirections
                            .actionOpenArticle(article.id)
                        navController.navigate(action)
                    } catch (e: Exception) {
                        KusLog.kusLogInfo("Error while navigating to article from search", e)
                    }
                }
            }),
            KusTextItemView(),
        )
        // The adapter renders both article rows and plain text rows, so the trailing notice below
        // is drawn by KusTextItemView.
        binding.rvSearchArticles.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvSearchArticles.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callbacks never reach a cleared binding.
        viewModel.articles.observe(viewLifecycleOwner) {
            // Null and empty lists both hide the list. They don't submit anything, so the adapter
            // keeps its previous items while hidden.
            if (it.isNullOrEmpty()) {
                binding.rvSearchArticles.remove()
            } else {
                binding.rvSearchArticles.show()
                // Past 100 results, a trailing text item tells the user there are more
                if (it.size > 100) {
                    val list = it.toList()
                    adapter.submitList(
                        list.plus(
                            KusTextItem(
                                text = resources.getString(R.string.kus_100_plus_results)
                            )
                        )
                    )
                } else {
                    adapter.submitList(it)
                }
            }
        }
    }

    private fun setupAppbar() {
        val navController = findNavController()
        // Up is only shown for destinations that are not the graph's start destination. The
        // fallback returns false, so nothing else handles an up press that can't navigate.
        val appBarConfiguration = AppBarConfiguration
            .Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Every menu click is reported as handled, but only close_chat acts: it finishes the whole
        // host activity, not just this fragment.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.close_chat) {
                requireActivity().finish()
            }
            true
        }
    }

    private fun setupObservers() {
        viewModel.noResult.observe(viewLifecycleOwner) {
            if (it) {
                binding.emptySearchView.root.show()
            } else {
                binding.emptySearchView.root.remove()
            }
        }
        viewModel.networkError.observe(viewLifecycleOwner) {
            if (it) {
                binding.noNetworkView.root.show()
            } else {
                binding.noNetworkView.root.remove()
            }
        }
        viewModel.networkConnected.observe(viewLifecycleOwner) {
            if (it) {
                binding.offlineBanner.root.remove()
            } else {
                binding.offlineBanner.root.show()
            }
        }
        // A true reconnect signal runs the search again with the box's current text, passed as is.
        viewModel.tryReconnect.observe(viewLifecycleOwner, KusEventObserver {
            if (it) {
                viewModel.search(binding.searchArticlesView.query.toString())
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = KusFragmentKbSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // hideKeyboard needs the binding's root, so it must run before _binding is cleared.
        binding.root.hideKeyboard()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment leaves the foreground, not only when its view
        // is destroyed.
        binding.root.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppbar()
        setupAdapter()
        setupObservers()
        binding.searchArticlesView.setOnQueryTextListener(object :
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                KusLog.kusLogDebug("Kb search $query")
                // Null or blank submissions are ignored. Other queries are trimmed, so "  faq "
                // searches for "faq". Returning true marks the submit as handled, which skips
                // SearchView's default submit behaviour.
                if (!query.isNullOrBlank())
                    viewModel.search(query.trim())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone never searches; only a submit does.
                return true
            }

        })
        // The keyboard is forced open only if the search box already has focus when the view is
        // created.
        if (binding.searchArticlesView.hasFocus()) {
            binding.searchArticlesView.forceShowKeyboard()
        }
        _binding?.root?.applyEdgeToEdge(R.color.kusColorHeader, false)
    }
}
