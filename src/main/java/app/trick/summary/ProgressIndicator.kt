package app.trick.summary

/**
 * The progress indicator can be one of types represented below.
 *
 */
public sealed class ProgressIndicator {
    /**
     * Linear progress which is used in the case of instruction media being a marked video.
     *
     * @property progress progress of the video playback card.
     *
     */
    public class Linear(public val progress: Float) : ProgressIndicator() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Linear) return false

            // Float.compareTo treats NaN as equal to NaN and tells -0f apart from 0f, which keeps
            // equals consistent with Float.hashCode.
            if (progress.compareTo(other.progress) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return progress.hashCode()
        }

        override fun toString(): String {
            return "Linear(progress=$progress)"
        }
    }

    /**
     * Segmented progress which is used in cases of instruction media being a set of individual
     * images or a set of individual videos.
     *
     * @property segmentCount count of [Segmented] segments that will be visible.
     *
     * @property currentSegment index of current [Segmented] segment.
     *
     */
    public class Segmented(
        public val segmentCount: Int,
        public val currentSegment: Int
    ) : ProgressIndicator() {

        /**
         * Two Segmented instances are equal only when both the count and the current index match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Segmented) return false

            if (segmentCount != other.segmentCount) return false
            if (currentSegment != other.currentSegment) return false

            return true
        }

        override fun hashCode(): Int {
            // For example, segmentCount 4 and currentSegment 2 give a hash of 31 * 4 + 2 = 126.
            var result = segmentCount
            result = 31 * result + currentSegment
            return result
        }

        override fun toString(): String {
            return "Segmented(segmentCount=$segmentCount, currentSegment=$currentSegment)"
        }
    }
}
