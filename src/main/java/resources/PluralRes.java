package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class PluralRes {
    public static int daysLeft = app.dogo.com.dogo_android.R.plurals.daysLeft;
    public static int hoursLeft = app.dogo.com.dogo_android.R.plurals.hoursLeft;
    public static int userPlace = app.dogo.com.dogo_android.R.plurals.userPlace;
}
