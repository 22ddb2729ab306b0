/*
 * Shows one knowledge-base category as a list: an optional description header, then its
 * subcategories, then its articles, with a toolbar for up, search and close. onCreateView picks
 * the category id from navigation arguments or activity intent extras, builds the view model with
 * it and inflates the binding. onViewCreated then wires the toolbar, adapter and LiveData
 * observers, all of which read that view model and binding. Observers are tied to
 * viewLifecycleOwner, so they stop before onDestroyView drops the binding.
 */
package com.kustomer.ui.ui.kb.subcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.kustomer.core.KustomerCore
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.KusUiServiceLocator
import com.kustomer.ui.R
import com.kustomer.ui.adapters.KusAdapter
import com.kustomer.ui.databinding.KusFragmentKbSubCategoryBinding
import com.kustomer.ui.model.KusEventObserver
import com.kustomer.ui.ui.kb.itemview.KbArticleItemListener
import com.kustomer.ui.ui.kb.itemview.KbCategoryItemListener
import com.kustomer.ui.ui.kb.itemview.KusKbArticleItemView
import com.kustomer.ui.ui.kb.itemview.KusKbCategoryDescription
import com.kustomer.ui.ui.kb.itemview.KusKbCategoryDescriptionItemView
import com.kustomer.ui.ui.kb.itemview.KusKbCategoryItemView
import com.kustomer.ui.utils.extensions.applyEdgeToEdge
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.show

class KusKbSubCategoryFragment : Fragment() {

    private var _binding: KusFragmentKbSubCategoryBinding? = null
    /**
     * Throws NullPointerException outside the onCreateView–onDestroyView window, so it is read
     * only from view-lifecycle code.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreateView; the setup methods use safe calls, so they register nothing if it is
     * absent.
     */
    private var viewModel: KusKbSubCategoryViewModel? = null

    /**
     * Stays null when the fragment was opened without navigation arguments.
     */
    private var safeArgs: KusKbSubCategoryFragmentArgs? = null

    private fun setupAdapter() {
        // Rows are category items, article items and the description header; each click listener
        // navigates through a generated action.
        val adapter = KusAdapter.createInstance(
            KusKbCategoryItemView(object : KbCategoryItemListener {
                override fun onClick(category: KusKbCategory) {
                    // navigate throws when the current destination lacks this action, for example
                    // on a second tap after leaving; the error is logged and the tap ignored.
                    try {
                        findNavController().navigate(
                            KusKbSubCategoryFragmentDirections.actionFromSubCategoryToSubCategory(category.id))
                    } catch (ex: Exception){
                        KusLog.kusLogInfo("Error while navigating to sub category from sub category", ex)
                    }
                }
            }),
            KusKbArticleItemView(object : KbArticleItemListener {
                override fun onClick(article: KusKbArticle) {
                    try {
                        findNavController().navigate(
                            KusKbSubCategoryFragmentDirections.actionFromSubCategoryToArticle(article.id))
                    } catch (ex: Exception){
                        KusLog.kusLogInfo("Error while navigating to article from subcategory", ex)
                    }
                }
            }),
            KusKbCategoryDescriptionItemView())

        binding.rvSubCategories.apply {
            // A fresh RecyclerView comes with each new view, so each view gets one divider
            // decoration.
            addItemDecoration(
                DividerItemDecoration(
                    this@KusKbSubCategoryFragment.context,
                    RecyclerView.VERTICAL
                )
            )
            this.adapter = adapter
        }

        // Update screen data
        viewModel?.subCategoriesUiData?.observe(viewLifecycleOwner) {
            binding.toolbar.title = it.title

            // Rows are rebuilt in a fixed order: description first, then subcategories, then
            // articles. For example, a description of "  Intro " becomes an "Intro" header, while
            // "   " adds no header.
            mutableListOf<Any?>().also { dataList ->

                it.categoryDescription?.trim()?.let {
                    if(it.isNotBlank()) dataList.add(KusKbCategoryDescription(it))
                }
                it.subCategories?.let { subCategories -> dataList.addAll(subCategories) }
                it.articles?.let { articles -> dataList.addAll(articles) }

                // Each emission submits a new list that replaces the previous contents.
                adapter.submitList(dataList)
            }
        }
    }

    private fun setupAppBar() {
        val navController = findNavController()
        // Returning false from the fallback means Up at the graph's start destination does nothing
        // further.
        val appBarConfiguration =
            AppBarConfiguration.Builder(
                navController.graph
            ).setFallbackOnNavigateUpListener { false }.build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Closes the whole host activity, not just this screen.
                R.id.close_chat -> requireActivity().finish()
                R.id.kb_search -> {
                    try {
                        findNavController().navigate(
                            KusKbSubCategoryFragmentDirections.actionFromSubCategoryToSearch())
                    } catch (ex: Exception){
                        KusLog.kusLogInfo("Error while navigating to search from subcategory", ex)
                    }
                }
            }
            // Every menu click counts as handled, including ids matched by neither branch.
            true
        }
    }

    private fun setupObservers() {
        // When true, shows the empty view titled kus_no_articles with its description hidden; when
        // false, hides the empty view.
        viewModel?.noResult?.observe(viewLifecycleOwner) {
            if (it) {
                binding.emptySearchView.root.show()
                binding.emptySearchView.emptyTitle.text =
                    getString(R.string.kus_no_articles)
                binding.emptySearchView.emptyDescription.remove()
            } else {
                binding.emptySearchView.root.remove()
            }
        }

        viewModel?.networkError?.observe(viewLifecycleOwner) {
            if (it) binding.noNetworkView.root.show()
            else binding.noNetworkView.root.remove()
        }

        viewModel?.networkConnected?.observe(viewLifecycleOwner) {
            if (it) binding.offlineBanner.root.remove()
            else binding.offlineBanner.root.show()
        }

        // When the event value is true, the category is fetched again.
        viewModel?.tryReconnect?.observe(viewLifecycleOwner, KusEventObserver {
            if (it) viewModel?.fetchCategoryById()
        })

        viewModel?.kustomerBranding?.observe(viewLifecycleOwner) {
            if (it) binding.dranebexWatermark.show()
            else binding.dranebexWatermark.remove()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val kbProvider = KustomerCore.instance.kusKbProvider()
        val chatProvider = KustomerCore.instance.kusChatProvider()

        // navArgs throws IllegalStateException when the fragment has no arguments bundle, which is
        // treated as no arguments.
        safeArgs = try {
            navArgs<KusKbSubCategoryFragmentArgs>().value
        } catch (ex: IllegalStateException) {
            null
        }
        val extras = requireActivity().intent.extras

        // Example: argument "abc" gives "abc"; argument "invalid_page" with extra "42" gives "42",
        // and with no extra falls back to "invalid_page". With no arguments at all, the extra is
        // never read and "invalid_page" is passed on.
        val categoryId = if (this.safeArgs?.categoryId == "invalid_page") {
            extras?.getString("openCategoryWithId")
        } else {
            this.safeArgs?.categoryId
        } ?: "invalid_page"

        val networkLiveData = KusUiServiceLocator.provideNetworkLiveData(requireContext())

        // Scoped to this fragment; if a view model already exists, the factory is not used and the
        // categoryId resolved here is not applied.
        viewModel = ViewModelProvider(this, KusKbSubCategoryViewModelFactory(categoryId,
            kbProvider,
            chatProvider,
            networkLiveData))[KusKbSubCategoryViewModel::class.java]

        _binding = KusFragmentKbSubCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases view references held past the view's lifetime.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These run after onCreateView, so binding and viewModel are already set.
        setupAppBar()
        setupAdapter()
        setupObservers()

        _binding?.root?.applyEdgeToEdge(R.color.kusColorHeader, false)
    }
}
