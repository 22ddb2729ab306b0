package com.kustomer.ui.ui.kb.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.kustomer.core.KustomerCore
import com.kustomer.core.models.KusResult
import com.kustomer.ui.R
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.show

/**
 * A knowledge base article, opened from the search or a link with its id: the title in the
 * toolbar and the article's embedded page as the body, or the error view when it can't be loaded.
 */
class KusArticleFragment : Fragment() {
    private val args: KusArticleFragmentArgs by navArgs()

    private val viewModel: KusArticleViewModel by viewModels {
        KusArticleViewModelFactory(KustomerCore.instance.kusKbProvider(), args.knowledgeBaseId, args.articleUrl, args.articleEmbeddedUrl)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.kus_fragment_kb_article, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val body = view.findViewById<WebView>(R.id.kus_article_body)
        toolbar.setupWithNavController(findNavController(), AppBarConfiguration.Builder(findNavController().graph).setFallbackOnNavigateUpListener { false }.build())
        viewModel.article.observe(viewLifecycleOwner) {
            if (it is KusResult.Success) {
                toolbar.title = it.data.title
                body.loadUrl(it.data.url)
            }
        }
        // An article that can't be loaded (an unknown id) shows the error view; its button asks again.
        val error = view.findViewById<View>(R.id.no_network_view)
        viewModel.loadingError.observe(viewLifecycleOwner) { if (it) error.show() else error.remove() }
        error.findViewById<View>(R.id.retry_conversation).setOnClickListener { viewModel.openArticleById(args.articleId) }
        viewModel.openArticleById(args.articleId)
    }
}
