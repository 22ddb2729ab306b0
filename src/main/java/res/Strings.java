/*
 * Copies string resource ids from R into static fields so that Java and Kotlin callers reach them
 * through one class. The fields are not final, so each one keeps the id read when the class is
 * initialised.
 */
package res;

/** Resource ids the code reads through this holder; each reads R. */
public final class Strings {
    public static int dialogDecline = app.dogo.com.dogo_android.R.string.dialogDecline;
    public static int recapDialogConfirm = app.dogo.com.dogo_android.R.string.recapDialogConfirm;
    public static int recapDialogMessage = app.dogo.com.dogo_android.R.string.recapDialogMessage;
    public static int recapDialogTitle = app.dogo.com.dogo_android.R.string.recapDialogTitle;
    /**
     * The distance unit labels come as a pair, kilometers then miles.
     */
    public static int unitKilometers = app.dogo.com.dogo_android.R.string.unitKilometers;
    public static int unitMiles = app.dogo.com.dogo_android.R.string.unitMiles;
    public static int walkTrackerDistance = app.dogo.com.dogo_android.R.string.walkTrackerDistance;
    public static int walkTrackerDuration = app.dogo.com.dogo_android.R.string.walkTrackerDuration;
    public static int walkTrackerText = app.dogo.com.dogo_android.R.string.walkTrackerText;
    public static int walkTrackerTitle = app.dogo.com.dogo_android.R.string.walkTrackerTitle;
}
