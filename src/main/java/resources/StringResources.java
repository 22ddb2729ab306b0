/*
 * Copies thirteen R.string ids into static fields, in name order, when the class first loads.
 */
package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class StringResources {
    /**
     * Name order scatters the walk times as afternoonWalk, eveningWalk, morningWalk, nightWalk,
     * with dog_creation_avatar_subtitle between the first two.
     */
    public static int afternoonWalk = app.dogo.com.dogo_android.R.string.afternoonWalk;
    public static int dog_creation_avatar_subtitle = app.dogo.com.dogo_android.R.string.dog_creation_avatar_subtitle;
    public static int eveningWalk = app.dogo.com.dogo_android.R.string.eveningWalk;
    public static int morningWalk = app.dogo.com.dogo_android.R.string.morningWalk;
    public static int nightWalk = app.dogo.com.dogo_android.R.string.nightWalk;
    public static int shareVideo = app.dogo.com.dogo_android.R.string.shareVideo;
    public static int startRecording = app.dogo.com.dogo_android.R.string.startRecording;
    public static int summaryTitle = app.dogo.com.dogo_android.R.string.summaryTitle;
    /**
     * today and yesterday sit apart as well, with the walk ids between them.
     */
    public static int today = app.dogo.com.dogo_android.R.string.today;
    /**
     * walkDistance and walkDuration are different ids from the walkDistanceLabel and
     * walkDurationLabel that Strings holds.
     */
    public static int walkDistance = app.dogo.com.dogo_android.R.string.walkDistance;
    public static int walkDuration = app.dogo.com.dogo_android.R.string.walkDuration;
    public static int walkHistory = app.dogo.com.dogo_android.R.string.walkHistory;
    public static int yesterday = app.dogo.com.dogo_android.R.string.yesterday;
}
