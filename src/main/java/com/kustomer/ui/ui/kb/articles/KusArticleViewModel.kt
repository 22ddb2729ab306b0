/*
 * Loads one knowledge base article plus the knowledge base settings, and exposes them as a single
 * UI article, an error flag and a browser event. openArticleById fills the two private sources,
 * either at once from URLs the caller gave or through two independent provider calls. article is
 * Success only when both sources are Success, and is Loading otherwise. openInBrowser reads the
 * exposed article value to build its web link, so it needs loading to have finished first.
 */
package com.kustomer.ui.ui.kb.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.kustomer.core.KustomerCore
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKnowledgeBaseConfig
import com.kustomer.core.providers.KusKbProvider
import com.kustomer.ui.model.KusEvent
import com.kustomer.ui.model.KusUIKbArticle
import com.kustomer.ui.model.asUIModel
import com.kustomer.ui.utils.extensions.combine
import com.kustomer.ui.utils.helpers.KusLocalization
import kotlinx.coroutines.launch

internal class KusArticleViewModel(
    private val kbProvider: KusKbProvider,
    private val knowledgeBaseId: String?,
    private val articleUrl: String? = null,
    private val articleEmbeddedUrl: String? = null
) : ViewModel() {

    private val _kbConfig = MutableLiveData<KusResult<KusKnowledgeBaseConfig>>()

    // It will be KusResult<KusKbArticle> but instead of directly exposing that, we expose KusResult<KusUIKbArticle>.
    // This exposed LiveData should be calculated by combining it with KusKnowledgeBaseConfig
    private val _article = MutableLiveData<KusResult<KusKbArticle>>()
    /**
     * When the article has no embedded URL, one is built from the settings' baseUrl with its
     * trailing slash dropped; for lang "en", slug "intro" and hash "a1", the result ends in
     * "/en/embed/articles/intro-a1".
     */
    val article: LiveData<KusResult<KusUIKbArticle>> = combine(_article, _kbConfig) { article, kbConfig ->
        if (article is KusResult.Success && kbConfig is KusResult.Success) {
            KusResult.Success(
                data = article.data.run {
                    // For the cases where it is constructed with `constructArticleWithOnlyUrls`, articleEmbeddedUrl is the url given by the user.
                    // For other cases it is null or blank and thus, constructed here.
                    val articleEmbeddedUrl = this.articleEmbeddedUrl?.takeUnless { it.isBlank() }
                        ?: "${_kbConfig.value?.dataOrNull?.baseUrl?.removeSuffix("/")}/$lang/embed/articles/$slug-$hash"

                    // asUIModel receives the resolved URL, whether the caller gave it or it was
                    // built above.
                    asUIModel(articleEmbeddedUrl)
                }
            )
        } else {
            // Loading until both the article and the knowledge base config have loaded
            KusResult.Loading
        }
    }

    /**
     * This is true for an article error or a knowledge base config error.
     */
    val loadingError = combine(_article, _kbConfig) { article, kbConfig ->
        article is KusResult.Error || kbConfig is KusResult.Error
    }

    /**
     * Each call to openInBrowser posts the URL to open externally, wrapped in a new KusEvent.
     */
    private val _openInBrowserEvent = MutableLiveData<KusEvent<String>>()
    val openInBrowserEvent: LiveData<KusEvent<String>> = _openInBrowserEvent

    private val _closeEvent = MutableLiveData<KusEvent<Boolean>>()
    val closeEvent: LiveData<KusEvent<Boolean>> = _closeEvent

    /**
     * Builds an article whose only set fields are the two URLs, with empty strings, zeros and
     * nulls elsewhere; because articleEmbeddedUrl is non-blank, the mapping in article uses it as
     * is.
     */
    private fun constructArticleWithOnlyUrls(articleUrl: String?, articleEmbeddedUrl: String?): KusKbArticle = KusKbArticle(
        articleId = null,
        title = "",
        htmlBody = "",
        lang = "",
        updatedAt = 0,
        version = 0,
        kbUrl = null,
        knowledgeBaseId = null,
        id = "",
        hash = "",
        slug = "",
        articleUrl = articleUrl,
        articleEmbeddedUrl = articleEmbeddedUrl
    )

    fun openArticleById(id: String) {
        // The provider is skipped only when both constructor URLs are non-blank; then both sources
        // become Success at once, with empty settings, so article turns Success right away.
        if (!articleUrl.isNullOrBlank() && !articleEmbeddedUrl.isNullOrBlank()) {
            _article.value = KusResult.Success(constructArticleWithOnlyUrls(articleUrl, articleEmbeddedUrl))
            _kbConfig.value = KusResult.Success(KusKnowledgeBaseConfig(null, "", ""))
        } else {
            // Settings and article load in separate coroutines and may finish in either order;
            // article stays Loading until both have landed. A settings Success with null data
            // leaves _kbConfig unchanged.
            viewModelScope.launch {
                val kbConfigResult = kbProvider.getKnowledgeBaseSettings()
                // A failed settings result is kept, so the loading error is shown.
                if (kbConfigResult is KusResult.Success) kbConfigResult.data?.let { _kbConfig.value = KusResult.Success(it) }
                else if (kbConfigResult is KusResult.Error) _kbConfig.value = kbConfigResult
            }

            viewModelScope.launch {
                // A null knowledgeBaseId is sent as an empty string. A Success with null data
                // becomes an Error carrying NoSuchElementException, which makes loadingError true.
                _article.value = when (val result = kbProvider.getArticleById(id, KusLocalization.getKbLocale(), knowledgeBaseId.orEmpty())) {
                    is KusResult.Success -> result.data?.let { KusResult.Success(it) } ?: KusResult.Error(NoSuchElementException("No article $id"))
                    is KusResult.Error -> result
                    KusResult.Loading -> KusResult.Loading
                }
            }
        }
    }

    internal fun openInBrowser() {
        viewModelScope.launch {
            // A caller-given articleUrl takes precedence over any built link.
            if (!articleUrl.isNullOrBlank()) {
                _openInBrowserEvent.value = KusEvent(articleUrl)
            } else {
                val kbConfig = kbProvider.getKnowledgeBaseSettings()

                // When the settings have a domain, the base is the "dogo.backend.url" system
                // property without trailing slashes plus "/kb/" and the domain name, or https plus
                // the domain name if that property is unset. Without a domain, KustomerCore builds
                // the base from the subdomain in the cached settings.
                val baseUrl =
                    kbConfig?.dataOrNull?.domain?.let { domain ->
                        System.getProperty("dogo.backend.url")?.let { it.trimEnd('/') + "/kb/" + domain.domainName }
                            ?: "https://${domain.domainName}"
                    } ?: run {
                        val subdomain = _kbConfig.value?.dataOrNull?.subdomain
                        KustomerCore.instance.kbBaseUrl(subdomain)
                    }

                // These values come from the exposed UI article, so they are non-null only after
                // article has reached Success.
                val locale = article.value?.dataOrNull?.lang
                val slug = article.value?.dataOrNull?.slug
                val hash = article.value?.dataOrNull?.hash

                // Unlike the embedded URL, this web link has no "/embed/articles" segment: it is
                // the base, then the locale, then slug-hash.
                val articleUrl = "$baseUrl/$locale/$slug-$hash"

                _openInBrowserEvent.value = KusEvent(articleUrl)
            }
        }
    }
}
