/*
 * Holds what a trick summary screen shows: summary texts, the trick name, an optional tip article
 * id, a completion flag, and a Media pair of one instruction form and one training form. Sealed
 * hierarchies let callers branch over every media kind, and stepCount reads the steps of whichever
 * instruction form is present.
 */
package app.trick.summary

data class TrickSummaryScreenData(
    val media: Media,
    val summarySteps: List<String>,
    val trickName: String,
    val tipArticleId: String?,
    val isInstructionsComplete: Boolean,
) {
    /**
     * Each variant except Video nests its own Step type, so step lists differ in shape.
     */
    sealed class InstructionMedia {
        data class ImageSteps(
            val steps: List<Step>,
        ) : InstructionMedia() {
            data class Step(
                val imageUrl: String,
                val instruction: String,
            )
        }

        data class VideoSteps(
            val videoUrl: String,
            val steps: List<Step>,
            val ratio: Double?,
        ) : InstructionMedia() {
            /**
             * Bounds are whole seconds within the shared videoUrl; nothing here checks that start
             * precedes end.
             */
            data class Step(
                val instruction: String,
                val startTimeSeconds: Int,
                val endTimeSeconds: Int,
            )
        }

        data class IndividualVideoSteps(
            val steps: List<Step>,
        ) : InstructionMedia() {
            data class Step(
                val instruction: String,
                val videoUrl: String,
                val ratio: Double?,
            )
        }

        /**
         * placeMarkerMs is in milliseconds, unlike the second-based bounds of VideoSteps.
         */
        data class Video(
            val videoUrl: String,
            val ratio: Double?,
            val placeMarkerMs: List<Long>,
        ) : InstructionMedia()
    }

    sealed class TrainingMedia {
        /**
         * Singleton marking absent training media, used in place of a nullable field.
         */
        object NoTrainingMedia : TrainingMedia()

        data class Image(
            val imageUrl: String,
        ) : TrainingMedia()

        data class Video(
            val videoUrl: String,
            val ratio: Double?,
        ) : TrainingMedia()
    }

    data class Media(
        val instructionMedia: InstructionMedia,
        val trainingMedia: TrainingMedia,
    )

    /**
     * A plain Video has no step list, so it yields 0 even with, say, three place markers.
     */
    val stepCount: Int
        get() = when (val im = media.instructionMedia) {
            is InstructionMedia.ImageSteps -> im.steps.size
            is InstructionMedia.VideoSteps -> im.steps.size
            is InstructionMedia.IndividualVideoSteps -> im.steps.size
            is InstructionMedia.Video -> 0
        }
}
