/*
 * Wraps one quiz entity with its questions, its related article and a map from question id to
 * answer value, and derives the answer state from that map. Each answer-state property rebuilds
 * the QuizQuestion list from the map on every access, so nothing derived is cached. The item and
 * its nested QuizQuestion can travel through a Parcel. Their reads mirror the write order field by
 * field.
 */
package app.dogo.com.dogo_android.quizv2.repository

import android.os.Parcel
import android.os.Parcelable
import app.dogo.android.persistencedb.room.entity.QuizEntity
import app.dogo.android.persistencedb.room.entity.QuizQuestionEntity
import app.dogo.com.dogo_android.repository.domain.Article

data class QuizItem (
        val quizEntity: QuizEntity,
        private val quizQuestions: List<QuizQuestionEntity>,
        private val answeredQuizzes: Map<String, Long?>,
        val article: Article
) : Parcelable {

    val quizId2: String get() = quizEntity.quizId
    val image2: String? get() = quizEntity.image
    /**
     * Converts the entity's videoId with toLong, and a null videoId stays null.
     */
    val videoId2: Long? get() = quizEntity.videoId?.toLong()
    /**
     * A quiz whose questions are all answered opens on its theory (video or article); the theory
     * screens follow the last question, and none of them leads back to the questions.
     */
    val hasTheory: Boolean get() = allQuestionsAnswered
    /**
     * Computed once at construction as the last non-null value in the map's iteration order, or
     * null when there is none. For {"a" -> 3, "b" -> null, "c" -> 7} it is 7.
     */
    val firstAnsweredValue: Long? = answeredQuizzes.values.filterNotNull().lastOrNull()
    
    /**
     * A question counts as answered only when the map holds a non-null value under its id. An
     * absent key and a key mapped to null both give false.
     */
    val quizQuestionItems: List<QuizQuestion> get() = quizQuestions.map { quizQuestion ->
        QuizQuestion(quizQuestion, answeredQuizzes[quizQuestion.quizQuestionId] != null)
    }

    /**
     * On an empty question list, all returns true. A quiz with no questions therefore reports
     * every question answered, and so has theory, while hasAnsweredQuestions stays false.
     */
    val allQuestionsAnswered: Boolean get() = quizQuestionItems.all { it.isAnswered }
    val hasAnsweredQuestions: Boolean get() = countAnsweredQuestions() > 0
    
    private fun countAnsweredQuestions(): Int {
        return quizQuestionItems.count { it.isAnswered }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract that createFromParcel reads back, so adding or
     * reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(quizEntity, flags)
        dest.writeInt(quizQuestions.size)
        quizQuestions.forEach {
            dest.writeParcelable(it, flags)
        }
        // Each entry is written as its key, a 0/1 null flag, and then the long only when the flag
        // is 1. For example, {"q1" -> null, "q2" -> 5} becomes 2, "q1", 0, "q2", 1, 5.
        dest.writeInt(answeredQuizzes.size)
        answeredQuizzes.forEach { (key, value) ->
            dest.writeString(key)
            if (value == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeLong(value)
            }
        }
        // The article is written inline rather than through writeParcelable, so no class name
        // precedes it. It must therefore be read back with Article.CREATOR directly.
        article.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuizItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): QuizItem {
            // The entity was written first and is required, so a null read fails here on the
            // not-null assertion.
            val quizEntity = parcel.readParcelable<QuizEntity>(QuizItem::class.java.classLoader)!!
            val quizQuestionsSize = parcel.readInt()
            val quizQuestions = ArrayList<QuizQuestionEntity?>(quizQuestionsSize)
            repeat(quizQuestionsSize) {
                quizQuestions.add(parcel.readParcelable<QuizQuestionEntity>(QuizItem::class.java.classLoader))
            }
            val answeredQuizzesSize = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written, so
            // firstAnsweredValue comes out the same after a round trip as before it.
            val answeredQuizzes = LinkedHashMap<String?, Long?>(answeredQuizzesSize)
            repeat(answeredQuizzesSize) {
                val key = parcel.readString()
                val value = if (parcel.readInt() == 0) null else parcel.readLong()
                answeredQuizzes[key] = value
            }
            val article = Article.CREATOR.createFromParcel(parcel)
            return QuizItem(quizEntity, quizQuestions as List<QuizQuestionEntity>, answeredQuizzes as Map<String, Long?>, article)
        }

        override fun newArray(size: Int): Array<QuizItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Pairs a question entity with the answered flag that quizQuestionItems computes. Its parcel
     * form is the entity followed by the flag as an int.
     */
    data class QuizQuestion (
            val content: QuizQuestionEntity,
            val isAnswered: Boolean
    ) : Parcelable {
        val quizQuestionId: String get() = content.quizQuestionId

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "QuizQuestionItem(content=$content, isAnswered=$isAnswered)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(content, flags)
            dest.writeInt(if (isAnswered) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<QuizQuestion> {
            override fun createFromParcel(parcel: Parcel): QuizQuestion {
                // Reads in write order: first the required entity, then the flag, where any
                // nonzero int means answered.
                return QuizQuestion(
                        parcel.readParcelable<QuizQuestionEntity>(QuizQuestion::class.java.classLoader)!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<QuizQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
