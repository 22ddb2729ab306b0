/*
 * Holds one trick's content, step source, progress status, example video ids, last-viewed time,
 * lock, submission and favourite flag, and derives its library tags from them. Content, knowledge
 * and favourite each add tags, so changing one changes what `tags` returns. TrickItem and the
 * nested TrickContent are parcelled by hand. Each writeToParcel must write fields in exactly the
 * order its createFromParcel reads them, and nullable values go behind an int presence flag.
 */
package app.tricks

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.dogo.externalmodel.model.TorteTroSubmissionModel

data class TrickItem(
        val content: TrickContent,
        val trickSteps: StepSource,
        val trickKnowledge: TrickKnowledge,
        val goodExampleVideoIds: List<Long>,
        val lastViewedAtTimeMs: Long?,
        val locked: Boolean,
        val submission: TorteTroSubmissionModel?,
        val isFavorite: Boolean,
) : Parcelable {

    /**
     * Computed once at construction from `content`. As body properties they are left out of the
     * data class equals, toString and componentN, though copy() recomputes them from the new
     * content.
     */
    val contentId: String = content.id
    val hasSummary = content.summary != null

    /**
     * Rebuilt on each access by plain list concatenation, so duplicates are kept. Example: no
     * content tags, mastered, favourite gives [MASTERED, TRICK, FAVORITE].
     */
    val tags get() = content.contentTags + getKnowledgeTags() + getBaseTags()

    /**
     * Always starts with TRICK; FAVORITE is appended only when isFavorite is true.
     */
    private fun getBaseTags(): MutableList<LibraryTag> {
        return mutableListOf<LibraryTag>(LibraryTag.GeneralTags.TRICK).also {
            if (isFavorite) {
                it.add(LibraryTag.GeneralTags.FAVORITE)
            }
        }
    }

    /**
     * The status is a single value, so at most one tag is added; a skipped or missing status gives
     * an empty list.
     */
    fun getKnowledgeTags(): List<LibraryTag> {
        return mutableListOf<LibraryTag>().apply {
            if (trickKnowledge.isMastered()) add(LibraryTag.TrickTags.MASTERED)
            if (trickKnowledge.isInProgress()) add(LibraryTag.TrickTags.In_PROGRESS)
        }
    }

    fun hasIntroVideo(): Boolean {
        // A null id counts as 0, so null, 0 or any negative id all report no intro video; 5
        // reports true.
        return (content.introVideoId ?: 0) > 0
    }

    fun hasStepsDetail(): Boolean {
        // Only the Localised variant counts as having step details.
        return trickSteps is StepSource.Localised
    }

    data class TrickContent(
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
        companion object CREATOR : Parcelable.Creator<TrickContent> {
            /**
             * Silences the cast of the List<LibraryTag?> built from readParcelable to
             * List<LibraryTag>.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): TrickContent {
                // Arguments are read in writeToParcel's order. A `!!` throws if a non-null string
                // field comes back null, while submissionInstructions is read without `!!` because
                // it may be null.
                return TrickContent(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!, parcel.readInt() != 0, parcel.readInt(),
                    List(parcel.readInt()) { parcel.readParcelable<LibraryTag>(TrickContent::class.java.classLoader) } as List<LibraryTag>,
                    parcel.readInt(), parcel.readString(), parcel.readInt() != 0, if (parcel.readInt() == 0) null else TrickSummary.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<TrickContent?> {
                return arrayOfNulls(size)
            }
        }

        override fun toString(): String {
            // Replaces the generated toString and labels the output "Content" rather than
            // "TrickContent".
            return "Content(id=$id, name=$name, description=$description, descriptionHtml=$descriptionHtml, imageUrl=$imageUrl, introVideoId=$introVideoId, categoryId=$categoryId, ratingBarVisible=$ratingBarVisible, sortOrder=$sortOrder, contentTags=$contentTags, videoTimeLimit=$videoTimeLimit, submissionInstructions=$submissionInstructions, allowVideoSubmission=$allowVideoSubmission, summary=$summary)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(description)
            dest.writeString(descriptionHtml)
            dest.writeString(imageUrl)
            // The flag is 0 for null; otherwise 1 followed by the long, which the reader checks
            // before calling readLong.
            if (introVideoId == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeLong(introVideoId)
            }
            dest.writeString(categoryId)
            dest.writeInt(if (ratingBarVisible) 1 else 0)
            dest.writeInt(sortOrder)
            // The size is written first so the reader can build a List of exactly that many tags.
            dest.writeInt(contentTags.size)
            contentTags.forEach {
                dest.writeParcelable(it, flags)
            }
            dest.writeInt(videoTimeLimit)
            dest.writeString(submissionInstructions)
            dest.writeInt(if (allowVideoSubmission) 1 else 0)
            // summary is written inline rather than with writeParcelable, so it is read back
            // straight through TrickSummary.CREATOR.
            if (summary == null) dest.writeInt(0) else {
                dest.writeInt(1)
                summary.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Content and knowledge are read inline through their own creators. Steps and submission are
     * read with readParcelable, and steps must not be null because of `!!`.
     */
    companion object CREATOR : Parcelable.Creator<TrickItem> {
        override fun createFromParcel(parcel: Parcel): TrickItem {
            return TrickItem(TrickContent.CREATOR.createFromParcel(parcel), parcel.readParcelable<StepSource>(TrickItem::class.java.classLoader)!!, TrickKnowledge.CREATOR.createFromParcel(parcel), List(parcel.readInt()) { parcel.readLong() }, if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0, parcel.readParcelable(TrickItem::class.java.classLoader), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TrickItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match createFromParcel: content, steps, knowledge, video ids, last
        // viewed, locked, submission, favourite.
        content.writeToParcel(dest, flags)
        dest.writeParcelable(trickSteps, flags)
        trickKnowledge.writeToParcel(dest, flags)
        // A count prefix, then one long per id, so an empty list writes only 0.
        dest.writeInt(goodExampleVideoIds.size)
        goodExampleVideoIds.forEach {
            dest.writeLong(it)
        }
        if (lastViewedAtTimeMs == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(lastViewedAtTimeMs)
        }
        dest.writeInt(if (locked) 1 else 0)
        // The submission may be null; writeParcelable records that, and readParcelable then
        // returns null.
        dest.writeParcelable(submission, flags)
        dest.writeInt(if (isFavorite) 1 else 0)
    }
}
