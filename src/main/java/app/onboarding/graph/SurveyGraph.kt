/*
 * Holds a built survey as a tree of nodes starting at initialNode, a map from node id to content
 * node, and the longest path length. Nodes are made Parcelable by hand: a Content node writes its
 * fields in a fixed order and reads them back in that same order. Child nodes are nested inside
 * their parent's parcel, so a whole subtree travels with its root. EndNode is a singleton sentinel
 * that ends every branch.
 */
package app.onboarding.graph

import android.os.Parcel
import android.os.Parcelable

internal class SurveyGraph(
    val initialNode: SurveyNode,
    val flatStructure: Map<String, SurveyNode.Content>,
    private val longestGraphPathLength: Int,
) {
    /**
     * A sealed class representing the survey graph structure to be used for traversal.
     * - [Content]: a node containing content and rules for navigation.
     * - [EndNode]: a node signaling the end of the survey, intentionally NOT linked to any other nodes.
     */
    sealed class SurveyNode : Parcelable {
        /**
         * Steps on the longest route from this node to EndNode. It is 0 for EndNode, and for a
         * content node it is one more than the largest value among all its destinations. For a
         * chain A→B→End, B gets 1 and A gets 2.
         */
        abstract val longestPathLength: Int

        data class Content(
            val nodeId: String,
            val contentId: String,
            val buttonRules: ButtonRules,
            val questionRules: List<QuestionRule>,
            val defaultDestination: SurveyNode,
            override val longestPathLength: Int,
        ) : SurveyNode() {
            data class ButtonRules(
                val secondaryButton: SurveyNode? = null,
                val skipButton: SurveyNode? = null,
            ) : Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // A null button is written as a null parcelable, and the nullable reads in
                    // createFromParcel turn it back into null.
                    dest.writeParcelable(secondaryButton, flags)
                    dest.writeParcelable(skipButton, flags)
                }
                companion object CREATOR : Parcelable.Creator<ButtonRules> {
                    /**
                     * Reads must follow the write order exactly. This class's loader is used to
                     * find the SurveyNode subclass named in the parcel.
                     */
                    override fun createFromParcel(parcel: Parcel): ButtonRules = ButtonRules(
                        secondaryButton = parcel.readParcelable(ButtonRules::class.java.classLoader),
                        skipButton = parcel.readParcelable(ButtonRules::class.java.classLoader),
                    )
                    override fun newArray(size: Int): Array<ButtonRules?> = arrayOfNulls(size)
                }
            }

            data class QuestionRule(
                val questionId: String,
                val answers: List<String>,
                val destination: SurveyNode,
            ) : Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(questionId)
                    // Written as a string list so that createStringArrayList can rebuild it on the
                    // read side.
                    dest.writeStringList(answers)
                    dest.writeParcelable(destination, flags)
                }
                companion object CREATOR : Parcelable.Creator<QuestionRule> {
                    override fun createFromParcel(parcel: Parcel): QuestionRule = QuestionRule(
                        questionId = parcel.readString()!!,
                        answers = parcel.createStringArrayList()!!,
                        destination = parcel.readParcelable(QuestionRule::class.java.classLoader)!!,
                    )
                    override fun newArray(size: Int): Array<QuestionRule?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(nodeId)
                dest.writeString(contentId)
                // Button rules and question rules are written inline without a class name. Because
                // of this, createFromParcel calls their CREATOR directly instead of
                // readParcelable. The rule count is written first so the reader knows how many
                // rules follow.
                buttonRules.writeToParcel(dest, flags)
                dest.writeInt(questionRules.size)
                questionRules.forEach { it.writeToParcel(dest, flags) }
                dest.writeParcelable(defaultDestination, flags)
                dest.writeInt(longestPathLength)
            }

            companion object CREATOR : Parcelable.Creator<Content> {
                /**
                 * Field order here must mirror writeToParcel. Any change on one side without the
                 * other shifts every later read.
                 */
                override fun createFromParcel(parcel: Parcel): Content = Content(
                    nodeId = parcel.readString()!!,
                    contentId = parcel.readString()!!,
                    buttonRules = ButtonRules.createFromParcel(parcel),
                    questionRules = List(parcel.readInt()) { QuestionRule.createFromParcel(parcel) },
                    defaultDestination = parcel.readParcelable(Content::class.java.classLoader)!!,
                    longestPathLength = parcel.readInt(),
                )
                override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
            }
        }

        /**
         * A sentinel node representing the end of the survey.
         */
        object EndNode : SurveyNode() {
            override val longestPathLength: Int = 0
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // A single int is written so the creator has something to consume on the read
                // side.
                dest.writeInt(1) // Just a marker
            }
            @JvmField val CREATOR = object : Parcelable.Creator<EndNode> {
                override fun createFromParcel(parcel: Parcel): EndNode {
                    parcel.readInt() // Skip marker
                    return EndNode
                }
                override fun newArray(size: Int): Array<EndNode?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Nodes are data classes, so this comparison is structural and recurses through every
     * destination. Two graphs built from identical rules compare equal even when their node
     * instances differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyGraph) return false

        if (initialNode != other.initialNode) return false
        if (flatStructure != other.flatStructure) return false
        return longestGraphPathLength == other.longestGraphPathLength
    }

    override fun hashCode(): Int {
        var result = initialNode.hashCode()
        result = 31 * result + flatStructure.hashCode()
        result = 31 * result + longestGraphPathLength.hashCode()
        return result
    }

    override fun toString(): String = "SurveyGraph(" +
        "initialNode=$initialNode, " +
        "flatStructure=$flatStructure, " +
        "longestGraphPathLength=$longestGraphPathLength" +
    ")"
}
