/*
 * Holds one trick's library data (content, steps, the user's knowledge status, example video ids,
 * last-view time, lock, submission and favourite flag) and lets it be passed through an Android
 * Parcel. Tag lists for filtering are derived on demand: allTags joins the content's own tags with
 * status tags from TrickKnowledge and general tags built from isFavorite. Parcelling is written by
 * hand. writeToParcel and the Parcel constructor must handle fields in exactly the same order, and
 * the nested Content and TrickKnowledge write and read their fields inline, so any field change
 * has to be made on both sides.
 */
package app.dogo.com.dogo_android.tricks.items

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.externalmodel.model.TorteTroSubmissionModel

data class TrickItem(
    val content: Content,
    val trickSteps: TrickSteps,
    val trickKnowledge: TrickKnowledge,
    val goodExampleVideoIds: List<Long>,
    val lastViewedAtTimeMs: Long?,
    val locked: Boolean,
    val submission: TorteTroSubmissionModel?,
    val isFavorite: Boolean,
) : Parcelable {

    /**
     * Computed once at construction, not on each read; this cannot drift because content is a val.
     */
    val contentId: String = content.id
    val hasSummary: Boolean = content.summary != null

    /**
     * Order is content tags, then knowledge tags, then general tags. For example, a mastered
     * favourite trick yields its content tags followed by MASTERED, TRICK, FAVORITE. The list is
     * rebuilt on every read.
     */
    val allTags: List<LibraryTag>
        get() = content.contentTags + knowledgeTags + buildGeneralTags()

    /**
     * Holds at most one tag, since a single status cannot be both mastered and in progress. A
     * skipped or missing status gives an empty list.
     */
    val knowledgeTags: List<LibraryTag>
        get() = buildList {
            if (trickKnowledge.isMastered()) {
                add(LibraryTag.TrickTags.MASTERED)
            }
            if (trickKnowledge.isInProgress()) {
                add(LibraryTag.TrickTags.In_PROGRESS)
            }
        }

    /**
     * TRICK is always added, so allTags is never empty. FAVORITE follows only when isFavorite is
     * set.
     */
    private fun buildGeneralTags(): List<LibraryTag> = buildList {
        val tags = LibraryTag.GeneralTags
        add(tags.TRICK)
        if (isFavorite) {
            add(tags.FAVORITE)
        }
    }

    /**
     * Both null and non-positive ids count as no intro video: null gives false, 0 gives false, 42
     * gives true.
     */
    fun hasIntroVideo(): Boolean {
        return content.introVideoId != null && content.introVideoId > 0L
    }

    val isLocalised: Boolean
        get() = trickSteps is TrickSteps.Localised

    /**
     * Reads in the exact order writeToParcel writes. The !! on trickSteps throws if a null was
     * written.
     */
    constructor(parcel: Parcel) : this(
        content = Content(parcel),
        trickSteps = parcel.readParcelable(TrickItem::class.java.classLoader)!!,
        trickKnowledge = TrickKnowledge(parcel),
        goodExampleVideoIds = buildList {
            // The list is prefixed with its size, so a count of 0 yields an empty list.
            repeat(parcel.readInt()) {
                add(parcel.readLong())
            }
        },
        lastViewedAtTimeMs = if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        },
        locked = parcel.readInt() != 0,
        submission = parcel.readParcelable(TrickItem::class.java.classLoader),
        isFavorite = parcel.readInt() != 0,
    )

    /**
     * content and trickKnowledge write their fields straight into dest with no class header. That
     * is why the constructor rebuilds them with their Parcel constructors instead of
     * readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        content.writeToParcel(dest, flags)
        dest.writeParcelable(trickSteps, flags)
        trickKnowledge.writeToParcel(dest, flags)
        dest.writeInt(goodExampleVideoIds.size)
        goodExampleVideoIds.forEach(dest::writeLong)
        if (lastViewedAtTimeMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastViewedAtTimeMs)
        }
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        dest.writeInt(if (locked) 1 else 0)
        dest.writeParcelable(submission, flags)
        dest.writeInt(if (isFavorite) 1 else 0)
    }

    override fun describeContents(): Int = 0

    data class Content(
        val id: String,
        val name: String,
        val description: String,
        val descriptionHtml: String,
        val imageUrl: String,
        val introVideoId: Long?,
        val categoryId: String,
        val ratingBarVisible: Boolean,
        val sortOrder: Int,
        val contentTags: List<LibraryTag>,
        val videoTimeLimit: Int,
        val submissionInstructions: String?,
        val allowVideoSubmission: Boolean,
        val summary: TrickSummary?,
    ) : Parcelable {
        /** Trainer feedback (video submission) is offered for this trick. */
        val isAvailable: Boolean
            get() = allowVideoSubmission

        /**
         * Mirrors Content.writeToParcel field by field. The non-null strings use !!, so a parcel
         * holding null in any of them throws here.
         */
        constructor(parcel: Parcel) : this(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            description = parcel.readString()!!,
            descriptionHtml = parcel.readString()!!,
            imageUrl = parcel.readString()!!,
            introVideoId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            },
            categoryId = parcel.readString()!!,
            ratingBarVisible = parcel.readInt() != 0,
            sortOrder = parcel.readInt(),
            contentTags = buildList {
                // After the leading count, each tag is read as a full parcelable using Content's
                // class loader.
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable(Content::class.java.classLoader)!!)
                }
            },
            videoTimeLimit = parcel.readInt(),
            submissionInstructions = parcel.readString(),
            allowVideoSubmission = parcel.readInt() != 0,
            summary = if (parcel.readInt() == 0) {
                null
            } else {
                TrickSummary.CREATOR.createFromParcel(parcel)
            },
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(description)
            dest.writeString(descriptionHtml)
            dest.writeString(imageUrl)
            if (introVideoId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(introVideoId)
            }
            dest.writeString(categoryId)
            dest.writeInt(if (ratingBarVisible) 1 else 0)
            dest.writeInt(sortOrder)
            dest.writeInt(contentTags.size)
            contentTags.forEach { dest.writeParcelable(it, flags) }
            dest.writeInt(videoTimeLimit)
            dest.writeString(submissionInstructions)
            dest.writeInt(if (allowVideoSubmission) 1 else 0)
            if (summary == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                summary.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
         * Parcelable lookup needs.
         */
        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content = Content(parcel)
            override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same naming as Content's companion. createFromParcel defers to the Parcel
     * constructor, so field order is defined there.
     */
    companion object CREATOR : Parcelable.Creator<TrickItem> {
        override fun createFromParcel(parcel: Parcel): TrickItem {
            return TrickItem(parcel)
        }

        override fun newArray(size: Int): Array<TrickItem?> {
            return arrayOfNulls(size)
        }
    }
}
