/*
 * Carries the four navigation arguments of the article screen and converts them to and from a
 * Bundle or a SavedStateHandle under the same four string keys. The to-methods write every key,
 * nulls included, and the from-methods read each key only if it is present, so a round trip gives
 * back an equal object. Only articleId is non-null: when its key is absent, both readers fall back
 * to "invalid_page", the same value as the constructor default.
 */
package com.kustomer.ui.ui.kb.articles

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The "invalid_page" default matches the fallback in both readers, so args built with no id and
 * args read from an empty Bundle are equal.
 */
data class KusArticleFragmentArgs(
    val articleId: String = "invalid_page",
    val knowledgeBaseId: String? = null,
    val articleUrl: String? = null,
    val articleEmbeddedUrl: String? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        result.putString("knowledgeBaseId", this.knowledgeBaseId)
        result.putString("articleUrl", this.articleUrl)
        result.putString("articleEmbeddedUrl", this.articleEmbeddedUrl)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("articleId", this.articleId)
        result.set("knowledgeBaseId", this.knowledgeBaseId)
        result.set("articleUrl", this.articleUrl)
        result.set("articleEmbeddedUrl", this.articleEmbeddedUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KusArticleFragmentArgs {
            // The class loader is set first so that values unparcelled from this Bundle resolve
            // against this class's loader.
            bundle.setClassLoader(KusArticleFragmentArgs::class.java.classLoader)
            val articleId: String
            if (bundle.containsKey("articleId")) {
                // A key that is present but holds null throws instead of falling back, so only an
                // absent key yields "invalid_page"; toBundle always writes a non-null id, so its
                // output never takes this path.
                articleId = bundle.getString("articleId")
                    ?: throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
            } else {
                articleId = "invalid_page"
            }
            // The nullable fields end up null both when the key is missing and when it maps to
            // null.
            val knowledgeBaseId: String? =
                if (bundle.containsKey("knowledgeBaseId")) bundle.getString("knowledgeBaseId") else null
            val articleUrl: String? =
                if (bundle.containsKey("articleUrl")) bundle.getString("articleUrl") else null
            val articleEmbeddedUrl: String? =
                if (bundle.containsKey("articleEmbeddedUrl")) bundle.getString("articleEmbeddedUrl") else null
            return KusArticleFragmentArgs(articleId, knowledgeBaseId, articleUrl, articleEmbeddedUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KusArticleFragmentArgs {
            val articleId: String
            // The rules are the same as in fromBundle: an absent id gives the default, and an id
            // that is present but null throws.
            if (savedStateHandle.contains("articleId")) {
                articleId = savedStateHandle.get<String>("articleId")
                    ?: throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value")
            } else {
                articleId = "invalid_page"
            }
            val knowledgeBaseId: String? =
                if (savedStateHandle.contains("knowledgeBaseId")) savedStateHandle.get<String>("knowledgeBaseId") else null
            val articleUrl: String? =
                if (savedStateHandle.contains("articleUrl")) savedStateHandle.get<String>("articleUrl") else null
            val articleEmbeddedUrl: String? =
                if (savedStateHandle.contains("articleEmbeddedUrl")) savedStateHandle.get<String>("articleEmbeddedUrl") else null
            return KusArticleFragmentArgs(articleId, knowledgeBaseId, articleUrl, articleEmbeddedUrl)
        }
    }
}
