/*
 * Models library tags as a Parcelable sealed hierarchy with two kinds of tag. Dynamic tags look up
 * their display name from a string resource on each getName call, while Content tags return a
 * fixed name and carry their own hidden flag. The predefined Dynamic instances are grouped by
 * area, and each pairs an id string with a sortPriority taken from SortPriority.
 */
package app.dogo.com.dogo_android.repository.domain

import android.content.res.Resources
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import app.resources.ResourceIds

/**
 * Tags for the tricks and articles
 */
sealed class LibraryTag : Parcelable {
    abstract fun getName(resources: Resources): String
    abstract val id: String
    abstract val sortPriority: Int
    abstract val hidden: Boolean

    /**
     * The priorities rank TOP (1000) above FAVORITE (900), PROGRESS (800) and DEFAULT (0), and
     * both Dynamic and Content default to 0.
     */
    object SortPriority {
        const val TOP_PRIORITY = 1000
        const val DEFAULT_PRIORITY = 0
        const val FAVORITE_PRIORITY = 900
        const val PROGRESS_PRIORITY = 800
    }

    @Parcelize
    data class Dynamic(
        @StringRes private val nameRes: Int,
        override val id: String,
        override val sortPriority: Int = SortPriority.DEFAULT_PRIORITY,
    ) : LibraryTag() {
        /**
         * Dynamic tags are never hidden, so only Content tags can be hidden.
         */
        override val hidden: Boolean
            get() = false

        /**
         * The name is resolved on every call, so it follows the configuration of the Resources
         * passed in.
         */
        override fun getName(resources: Resources): String {
            return resources.getString(nameRes)
        }
    }

    @Parcelize
    data class Content(
        override val hidden: Boolean = false,
        private val name: String,
        override val id: String,
        override val sortPriority: Int = SortPriority.DEFAULT_PRIORITY
    ) : LibraryTag() {

        override fun getName(resources: Resources): String {
            return name
        }
    }

    object Presets {
        val TRICK_LIST_PRESET = listOf(GeneralTags.ALL)
        val LIBRARY_LIST_PRESET = listOf(GeneralTags.ALL)
    }

    object GeneralTags {
        val ALL = Dynamic(ResourceIds.allTagName, "id_all", SortPriority.TOP_PRIORITY)
        val FAVORITE = Dynamic(ResourceIds.favoriteTagName, "id_favorite", SortPriority.FAVORITE_PRIORITY)
        val TRICK = Dynamic(ResourceIds.trickTagName, "id_trick", SortPriority.DEFAULT_PRIORITY)
        val ARTICLE = Dynamic(ResourceIds.articleTagName, "id_article", SortPriority.DEFAULT_PRIORITY)
    }

    object ArticleTags {
        /**
         * Both progress tags share priority 800, so priority alone does not order them against
         * each other.
         */
        val UNFINISHED = Dynamic(ResourceIds.unfinishedTagName, "id_unfinished", SortPriority.PROGRESS_PRIORITY)
        val READ = Dynamic(ResourceIds.readTagName, "id_read", SortPriority.PROGRESS_PRIORITY)
    }

    object TrickTags {
        val In_PROGRESS =
            Dynamic(ResourceIds.inProgressTagName, "id_in_progress", SortPriority.PROGRESS_PRIORITY)
        val MASTERED = Dynamic(ResourceIds.masteredTagName, "id_mastered", SortPriority.PROGRESS_PRIORITY)
    }
}
