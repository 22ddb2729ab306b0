/*
 * Holds a survey as linked nodes, where each Content node points straight at its destination nodes
 * and End marks the finish. Each Content node carries its own rules, and a flat nodeId map sits
 * alongside for lookup. Every node is Parcelable, and destinations are written recursively inside
 * their parent's data, so a whole subtree is carried by one parcel. Each writeToParcel must write
 * fields in exactly the order its CREATOR reads them back, or the reads go out of line.
 * longestPathLength counts Content steps before End.
 */
package app.dogo.com.dogo_android.survey_v2.util.nodegraph

import android.os.Parcel
import android.os.Parcelable

/**
 * flatStructure holds only Content nodes keyed by nodeId, as SurveyGraphBuilder collects them.
 * longestGraphPathLength copies the initial node's longestPathLength.
 */
data class SurveyGraph(
    val initialNode: GraphNode,
    val flatStructure: Map<String, GraphNode.Content>,
    val longestGraphPathLength: Int
) {
    sealed class GraphNode : Parcelable {
        /**
         * End has 0, and SurveyGraphBuilder gives each Content one more than the largest value
         * among its destinations.
         */
        abstract val longestPathLength: Int

        data class Content(
            val nodeId: String,
            val contentId: String,
            val buttonRules: ButtonRules,
            val questionRules: List<QuestionRule>,
            val defaultDestination: GraphNode,
            override val longestPathLength: Int
        ) : GraphNode() {

            /**
             * A null destination means that button has no route of its own, and NextNodeResolver
             * then falls back to the question rules.
             */
            data class ButtonRules(
                val secondaryButton: GraphNode? = null,
                val skipButton: GraphNode? = null
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // writeParcelable accepts null, and readParcelable with the class loader
                    // returns null for it. That keeps both optional destinations round-tripping.
                    dest.writeParcelable(secondaryButton, flags)
                    dest.writeParcelable(skipButton, flags)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<ButtonRules> {
                        override fun createFromParcel(parcel: Parcel): ButtonRules {
                            return ButtonRules(
                                secondaryButton = parcel.readParcelable(ButtonRules::class.java.classLoader),
                                skipButton = parcel.readParcelable(ButtonRules::class.java.classLoader)
                            )
                        }

                        override fun newArray(size: Int): Array<ButtonRules?> = arrayOfNulls(size)
                    }
                }
            }

            data class QuestionRule(
                val questionId: String,
                val answers: List<String>,
                val destination: GraphNode
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // The order here (id, answers, destination) is the order createFromParcel
                    // reads.
                    dest.writeString(questionId)
                    dest.writeStringList(answers)
                    dest.writeParcelable(destination, flags)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<QuestionRule> {
                        override fun createFromParcel(parcel: Parcel): QuestionRule {
                            return QuestionRule(
                                questionId = parcel.readString()!!,
                                answers = parcel.createStringArrayList()!!,
                                destination = parcel.readParcelable(QuestionRule::class.java.classLoader)!!
                            )
                        }

                        override fun newArray(size: Int): Array<QuestionRule?> = arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(nodeId)
                dest.writeString(contentId)
                // ButtonRules is written inline without a class-name header, so createFromParcel
                // reads it with ButtonRules.CREATOR directly rather than readParcelable.
                buttonRules.writeToParcel(dest, flags)
                // The count comes first so the reader knows how many inline QuestionRule records
                // follow.
                dest.writeInt(questionRules.size)
                questionRules.forEach { it.writeToParcel(dest, flags) }
                dest.writeParcelable(defaultDestination, flags)
                dest.writeInt(longestPathLength)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Content> {
                    override fun createFromParcel(parcel: Parcel): Content {
                        val nodeId = parcel.readString()!!
                        val contentId = parcel.readString()!!
                        // Reads must follow writeToParcel's order: ids, button rules, rule count
                        // and rules, default destination, path length.
                        val buttonRules = ButtonRules.CREATOR.createFromParcel(parcel)
                        val questionRules = mutableListOf<QuestionRule>()
                        val size = parcel.readInt()
                        repeat(size) {
                            questionRules.add(QuestionRule.CREATOR.createFromParcel(parcel))
                        }
                        // The class loader lets readParcelable find the Content or End CREATOR
                        // named in the parcel.
                        val defaultDestination = parcel.readParcelable<GraphNode>(Content::class.java.classLoader)!!
                        val longestPathLength = parcel.readInt()

                        return Content(
                            nodeId = nodeId,
                            contentId = contentId,
                            buttonRules = buttonRules,
                            questionRules = questionRules,
                            defaultDestination = defaultDestination,
                            longestPathLength = longestPathLength
                        )
                    }

                    override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * End is a singleton, and createFromParcel returns that same object so identity checks
         * against End still hold after unparceling.
         */
        object End : GraphNode() {
            override val longestPathLength = 0

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // A placeholder int is written so that the reader has a matching value to consume.
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<End> {
                override fun createFromParcel(parcel: Parcel): End {
                    parcel.readInt()
                    return End
                }

                override fun newArray(size: Int): Array<End?> = arrayOfNulls(size)
            }
        }
    }
}
