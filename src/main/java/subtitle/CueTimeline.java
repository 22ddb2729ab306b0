/*
 * Holds a fixed set of timed cues and answers which cues are showing at a given time and where
 * event times fall. The constructor builds two arrays from the list: bounds keeps each cue's start
 * and end in list order, and sortedBounds is a sorted copy used for the event lookups. getCuesAt
 * pairs bounds with the cue list by position.
 */
package subtitle;

import captions.Timeline;

import com.google.common.base.Preconditions;

import text.Cue;

import util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CueTimeline implements Timeline {
    private final List<TimedCue> cues;
    private final long[] sortedBounds;
    private final long[] bounds;

    public CueTimeline(List<TimedCue> timedCues) {
        this.cues = Collections.unmodifiableList(new ArrayList(timedCues));
        // bounds[2i] is cue i's start and bounds[2i+1] its end, so this order must follow cues.
        bounds = new long[timedCues.size() * 2];
        for (int i = 0; i < timedCues.size(); i++) {
            TimedCue timedCue = timedCues.get(i);
            int index = i * 2;
            bounds[index] = timedCue.startTimeUs;
            bounds[index + 1] = timedCue.endTimeUs;
        }
        long[] source = bounds;
        // Example: cues [0, 5) and [3, 8) give bounds {0, 5, 3, 8} and sortedBounds {0, 3, 5, 8};
        // equal times stay as duplicates, so size() is twice the cue count.
        sortedBounds = Arrays.copyOf(source, source.length);
        Arrays.sort(sortedBounds);
    }

    private static int compareByStart(TimedCue first, TimedCue second) {
        // Long.compare avoids the overflow that subtracting two times could cause.
        return Long.compare(first.startTimeUs, second.startTimeUs);
    }

    @Override // captions.Timeline
    public int findEventIndex(long timeUs) {
        int index =  Util.binarySearchCeil(sortedBounds, timeUs, false, false);
        // Any index not below the array length becomes -1.
        return index < sortedBounds.length ? index : -1;
    }

    @Override // captions.Timeline
    public List<Cue> getCuesAt(long timeUs) {
        List<Cue> result = new ArrayList<>();
        List<TimedCue> remainingCues = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            // The start is inclusive and the end exclusive: a cue over [1000, 2000) is included at
            // 1000 but not at 2000.
            if (bounds[i * 2] <= timeUs && timeUs < this.bounds[i * 2 + 1]) {
                TimedCue timedCue = this.cues.get(i);
                Cue cue = timedCue.cue;
                // Cues without a set line are stacked afterwards in start-time order.
                if (cue.line == -3.4028235E38f) {
                    remainingCues.add(timedCue);
                } else {
                    result.add(cue);
                }
            }
        }
        // The sort is stable, so cues with equal starts keep their list order.
        Collections.sort(remainingCues, (first, second) -> compareByStart(first, second));
        for (int i = 0; i < remainingCues.size(); i++) {
            // Cues that already had a line come first, in list order; the i-th remaining cue gets
            // line -1 - i, so three such cues get -1, -2 and -3.
            result.add(remainingCues.get(i).cue.buildUpon().setLine((-1) - i, 1).build());
        }
        return result;
    }

    @Override // captions.Timeline
    public long getEventTime(int index) {
        // An index outside 0 to size() - 1 makes checkArgument throw IllegalArgumentException.
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < sortedBounds.length);
        return sortedBounds[index];
    }

    @Override // captions.Timeline
    public int size() {
        return sortedBounds.length;
    }
}
